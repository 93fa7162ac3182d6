package com.alipay.internal;

import androidx.core.util.Pools;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered loader factories and builds the loader for a model and data class.
 */
public class MultiModelLoaderFactory {

    private final List<Entry<?, ?>> entries = new ArrayList<>();
    private final Pools.Pool<List<Throwable>> throwableListPool = new ListPool();

    /**
     * Registers a factory whose loaders take modelClass models and give dataClass data.
     */
    public synchronized <M, D> void append(Class<M> modelClass, Class<D> dataClass,
                                           ModelLoaderFactory<M, D> factory) {
        entries.add(new Entry<>(modelClass, dataClass, factory));
    }

    /**
     * Gives the one loader registered for the pair, or else a MultiModelLoader over all of them
     * (which handles nothing when none is registered).
     */
    @SuppressWarnings("unchecked")
    public synchronized <M, D> ModelLoader<M, D> build(Class<M> modelClass, Class<D> dataClass) {
        List<ModelLoader<M, D>> loaders = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            if (entry.modelClass.isAssignableFrom(modelClass) && dataClass.isAssignableFrom(entry.dataClass)) {
                loaders.add((ModelLoader<M, D>) entry.factory.build(this));
            }
        }
        return loaders.size() == 1 ? loaders.get(0) : new MultiModelLoader<>(loaders, throwableListPool);
    }

    private static class Entry<M, D> {
        final Class<M> modelClass;
        final Class<D> dataClass;
        final ModelLoaderFactory<M, D> factory;

        Entry(Class<M> modelClass, Class<D> dataClass, ModelLoaderFactory<M, D> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    private static class ListPool implements Pools.Pool<List<Throwable>> {
        private final ArrayDeque<List<Throwable>> lists = new ArrayDeque<>();

        @Override
        public synchronized List<Throwable> acquire() {
            List<Throwable> list = lists.poll();
            return list != null ? list : new ArrayList<Throwable>();
        }

        @Override
        public synchronized void release(List<Throwable> list) {
            list.clear();
            lists.push(list);
        }
    }
}
