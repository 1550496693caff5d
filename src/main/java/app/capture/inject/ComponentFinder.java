/*
 * Finds a Hilt generated component from a holder object. A holder that is itself a
 * GeneratedComponent is cast to the requested class. A GeneratedComponentManager is unwrapped
 * recursively through generatedComponent(), and anything else fails with IllegalStateException.
 */
package app.capture.inject;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import javax.annotation.Nonnull;

public final class ComponentFinder {

	@Nonnull
	public static <T> T find(Object componentHolder, Class<T> componentClass) {
		if (componentHolder instanceof GeneratedComponent) {
			// Class.cast throws ClassCastException if the component is not an instance of
			// componentClass.
			return componentClass.cast(componentHolder);
		} else if (componentHolder instanceof GeneratedComponentManager) {
			// Recursing lets a chain of managers be followed until a component is reached.
			return find(((GeneratedComponentManager<?>) componentHolder).generatedComponent(), componentClass);
		} else {
			throw new IllegalStateException(String.format(
					"Given component holder %s does not implement %s or %s",
							componentHolder.getClass(), GeneratedComponent.class, GeneratedComponentManager.class
			));
		}
	}
}
