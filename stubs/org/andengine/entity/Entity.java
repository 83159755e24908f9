// Stand-in for AndEngine's entity (a 2D OpenGL engine, not rebuilt): position, size, rotation, children, modifiers
// and update handlers; children may be swapped from another thread. Nothing animates or draws.
package org.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity {
	/**
	 * Position and size are fixed at construction here; AndEngine's entities also have setters to
	 * move and resize them.
	 */
	protected final float mX;
	protected final float mY;
	protected final float mWidth;
	protected final float mHeight;
	private float mRotation;
	private final List<Entity> mChildren = new CopyOnWriteArrayList<Entity>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(float x, float y, float width, float height) {
		mX = x;
		mY = y;
		mWidth = width;
		mHeight = height;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float rotation) {
		mRotation = rotation;
	}

	public void attachChild(Entity child) {
		mChildren.add(child);
	}

	public boolean detachChild(Entity child) {
		return mChildren.remove(child);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int index) {
		return mChildren.get(index);
	}

	public void registerUpdateHandler(IUpdateHandler updateHandler) {
		mUpdateHandlers.add(updateHandler);
	}

	/**
	 * Modifiers are kept, but onUpdate never runs them, whereas AndEngine's entities step their
	 * modifiers on each update.
	 */
	public void registerEntityModifier(IEntityModifier entityModifier) {
		mEntityModifiers.add(entityModifier);
	}

	public void onUpdate(float secondsElapsed) {
		for (IUpdateHandler updateHandler : mUpdateHandlers) {
			updateHandler.onUpdate(secondsElapsed);
		}
		for (Entity child : mChildren) {
			child.onUpdate(secondsElapsed);
		}
	}

	public void dispose() {
		// No GPU buffers to free.
	}
}
