package app.state.base;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Extras handed to a ViewModel factory, kept in an open map (androidx CreationExtras, whose map
 * is internal to that library).
 */
public abstract class BaseExtras extends CreationExtras {

    public final Map<CreationExtras.Key<?>, Object> map = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return (T) map.get(key);
    }
}
