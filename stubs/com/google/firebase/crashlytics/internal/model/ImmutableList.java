// Stand-in for a Firebase Crashlytics helper (works only with Google's servers, not served here):
// an unmodifiable copy of a list.
package com.google.firebase.crashlytics.internal.model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ImmutableList<E> extends AbstractList<E> {

    private final List<E> mElements;

    private ImmutableList(List<E> elements) {
        mElements = new ArrayList<>(elements);
    }

    public static <E> ImmutableList<E> from(List<E> elements) {
        return new ImmutableList<>(elements);
    }

    @Override
    public E get(int index) {
        return mElements.get(index);
    }

    @Override
    public int size() {
        return mElements.size();
    }
}
