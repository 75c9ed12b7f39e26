// Stand-in for the data-binding runtime's ViewDataBinding (the served library 1.3.1 lacks
// setLifecycleOwner): base of the generated bindings; maps a layout's views into slots and runs
// pending bindings on the main looper.
package android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private static final String LAYOUT_TAG_PREFIX = "layout/";
    private static final String LAYOUT_TAG_SUFFIX = "_0";

    private final View mRoot;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };
    private boolean mPendingRebind = false;

    /**
     * Only the root is kept in this stub. The library also keeps the component and makes one
     * observer slot per local field.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    // Only posts (at most one pending post per binding), so it is safe from the constructors.
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Posts to a main-looper Handler in this stub, while the library waits for the next
        // Choreographer frame on newer Android versions.
        mUiHandler.post(mRebindRunnable);
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    // No binding here observes LiveData, so the owner is not needed.
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    // Nothing in the project reads a binding back from its view, so no tag is stored.
    protected void setRootTag(View view) {
    }

    protected static ViewDataBinding bind(DataBindingComponent bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(bindingComponent, view, layoutId);
    }

    /**
     * Slots are filled only by view id and include tag in this stub. The library also places views
     * by their "binding_N" tags, so a view with such a tag but no id stays null here.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren(bindingComponent, (ViewGroup) root, bindings, includes, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(DataBindingComponent bindingComponent, ViewGroup parent,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (includes != null && mapInclude(bindingComponent, view, bindings, includes)) {
                continue;
            }
            if (viewsWithIds != null) {
                int slot = viewsWithIds.get(view.getId(), -1);
                if (slot >= 0 && bindings[slot] == null) {
                    bindings[slot] = view;
                }
            }
            if (view instanceof ViewGroup) {
                mapChildren(bindingComponent, (ViewGroup) view, bindings, includes, viewsWithIds);
            }
        }
    }

    // Binds the view into the first free include slot whose layout matches the view's
    // "layout/<name>_0" tag. Returns whether the view was an included layout's root.
    private static boolean mapInclude(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes) {
        if (!(view.getTag() instanceof String)) {
            return false;
        }
        String tag = (String) view.getTag();
        if (!tag.startsWith(LAYOUT_TAG_PREFIX) || !tag.endsWith(LAYOUT_TAG_SUFFIX)) {
            return false;
        }
        String name = tag.substring(LAYOUT_TAG_PREFIX.length(), tag.length() - LAYOUT_TAG_SUFFIX.length());
        for (int i = 0; i < includes.layouts.length; i++) {
            if (includes.layouts[i] == null) {
                continue;
            }
            for (int j = 0; j < includes.layouts[i].length; j++) {
                int slot = includes.indexes[i][j];
                if (includes.layouts[i][j].equals(name) && bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(bindingComponent, view, includes.layoutIds[i][j]);
                    return true;
                }
            }
        }
        return false;
    }

    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
