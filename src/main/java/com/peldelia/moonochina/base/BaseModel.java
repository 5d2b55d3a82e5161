package com.peldelia.moonochina.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base of the models: a LifecycleOwner over its owner, so requests bound to it end with the screen.
 */
public abstract class BaseModel implements LifecycleOwner {
    public final LifecycleOwner owner;

    public BaseModel(LifecycleOwner owner) {
        this.owner = owner;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return owner.getLifecycle();
    }
}
