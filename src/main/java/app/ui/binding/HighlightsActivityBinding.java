/*
 * Binds a layout whose root is itself a RecyclerView, so bind has no children to look up. It casts
 * the given view and stores it both as root and as recyclerView. inflate builds that layout,
 * optionally attaches it, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalnevik.henrik.chess.R;

public final class HighlightsActivityBinding implements ViewBinding {
    
    private final RecyclerView root;
    
    public final RecyclerView recyclerView;
    
    private HighlightsActivityBinding(final RecyclerView root, final RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
    
    public 
    static final HighlightsActivityBinding bind(final View view) {
        // Casting null would succeed and yield a binding full of nulls, so a null view is rejected
        // here with a message naming rootView.
        if (view == null) {
        throw new NullPointerException("rootView");
        }
        final RecyclerView rv;
        rv = (RecyclerView) view;
        // One instance fills both fields, so getRoot and recyclerView return the same object.
        return new HighlightsActivityBinding(rv, rv);
    }
    
    public 
    static final HighlightsActivityBinding inflate(final LayoutInflater inflater,
            final ViewGroup group, final boolean attach) {
        final View view=inflater.inflate(R.layout.activity_highlights, group, false);
        if (attach){
            group.addView(view);
        }
        return bind(view);
    }
    
    public 
    static final HighlightsActivityBinding inflate(final LayoutInflater inflater) {
        // Null group, no attaching; the caller places the returned list view.
        return inflate(inflater, null, false);
    }
    
    @Override
    public 
    final RecyclerView getRoot() {
        return root;
    }
    
}
