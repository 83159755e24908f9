// Stand-in for AndEngine's vertex buffer manager (a 2D OpenGL engine, not rebuilt): there are no buffers to manage.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
