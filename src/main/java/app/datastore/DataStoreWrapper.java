/*
 * Wraps another DataStore and forwards both operations to it: reads pass through unchanged, while
 * each update's transform is first wrapped in an EditTransformLambda before being handed to the
 * delegate.
 */
package app.datastore;

import context.Continuation;

import datastore.DataStore;
import datastore.DataStoreImpl;

import flow.Flow;

import functions.Function2;

public final class DataStoreWrapper implements DataStore {

    public final DataStore delegate;

    public DataStoreWrapper(DataStoreImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object updateData(Function2 function2, Continuation continuation) {
        return delegate.updateData(new EditTransformLambda(function2, null), continuation);
    }

    @Override
    public final Flow getData() {
        return delegate.getData();
    }
}
