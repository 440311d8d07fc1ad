/*
 * Binds a row layout to typed fields for an inner mode layout, two images and two text labels.
 * inflate creates the view from the row layout, optionally attaches it to the given group, and
 * passes it to bind. bind looks up the five children by id in a fixed order and returns a filled
 * object only when none is null. Otherwise it throws naming the first missing id. Field names
 * follow the ids, with type words moved to the end.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.chess.R;

public final class SkinRowBinding implements ViewBinding {
    
    /**
     * The root view itself, cast unchecked to ConstraintLayout. It is a different object from
     * modeLayout.
     */
    private final ConstraintLayout root;
    
    /**
     * Found by id cl_mode among the root's children. Unlike root, it is a separate nested layout,
     * not the view passed to bind.
     */
    public final ConstraintLayout modeLayout;
    
    /**
     * infoImage and timeModeImage are both ImageViews next to each other in the constructor.
     * Swapping them in bind's argument list would compile unnoticed.
     */
    public final ImageView infoImage;
    
    public final ImageView timeModeImage;
    
    public final TextView modeInfoText;
    
    public final TextView modeNameText;
    
    private SkinRowBinding(
            final ConstraintLayout root,
            final ConstraintLayout modeLayout, final ImageView infoImage,
            final ImageView timeModeImage, final TextView modeInfoText, final TextView modeNameText) {
        this.root = root;
        this.modeLayout = modeLayout;
        this.infoImage = infoImage;
        this.timeModeImage = timeModeImage;
        this.modeInfoText = modeInfoText;
        this.modeNameText = modeNameText;
    }
    
    public 
    static final SkinRowBinding bind(final View view) {
        // i carries the current id so that after a break the throw can name it. For example, a row
        // lacking txt_mode_info stops there with i at R.id.txt_mode_info.
        int i=R.id.cl_mode;
        // Left early when a required child view is missing.
        missing: {
        ConstraintLayout modeLayout;
        // The result type comes from the declared local. A view of another class under this id
        // throws ClassCastException here, not the missing-view message.
        modeLayout=ViewBindings.findChildViewById(view, i);
        if (modeLayout == null) {
            break missing;
        }
        i=R.id.img_info;
        ImageView infoImage;
        infoImage=ViewBindings.findChildViewById(view, i);
        if (infoImage == null) {
            break missing;
        }
        i=R.id.img_time_mode;
        ImageView timeModeImage;
        timeModeImage=ViewBindings.findChildViewById(view, i);
        if (timeModeImage == null) {
            break missing;
        }
        i=R.id.txt_mode_info;
        TextView modeInfoText;
        modeInfoText=ViewBindings.findChildViewById(view, i);
        if (modeInfoText == null) {
            break missing;
        }
        i=R.id.txt_mode_name;
        TextView modeNameText;
        modeNameText=ViewBindings.findChildViewById(view, i);
        if (modeNameText == null) {
            break missing;
        }
        // Reached only when all five lookups succeeded. The root cast happens here, so a wrong
        // root type is reported only after the children checked out.
        return new SkinRowBinding(
            (ConstraintLayout) view,
            modeLayout,
            infoImage,
            timeModeImage,
            modeInfoText,
            modeNameText
            );
        }
        // Only reached through a break; getResourceName converts the failing numeric id into its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    public 
    static final SkinRowBinding inflate(final LayoutInflater inflater, final ViewGroup group,
            final boolean attach) {
        // attachToRoot is false so the inflater does not add the view itself, while a non-null
        // group still sets its layout parameters. attach true with a null group throws at addView.
        final View view=inflater.inflate(R.layout.row_skin, group, false);
        if (attach){
            group.addView(view);
        }
        return bind(view);
    }
    
    @Override
    public 
    final ConstraintLayout getRoot() {
        return root;
    }
    
}
