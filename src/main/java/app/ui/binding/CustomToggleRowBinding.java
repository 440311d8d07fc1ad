/*
 * Binds a toggle row's layout to typed fields for its icon button, switch and name label. inflate
 * builds the view from the row layout and passes it to bind. bind looks up each child by id and
 * builds the object only when all three are found. Otherwise it throws, naming the first id that
 * was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.CustomSwitch;
import com.dalnevik.henrik.chess.R;

public final class CustomToggleRowBinding implements ViewBinding {
    
    /**
     * Holds the same view object that bind received, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout root;
    
    public final ImageButton settingsIconButton;
    
    public final CustomSwitch customSwitch;
    
    public final TextView nameText;
    
    private CustomToggleRowBinding(
            final ConstraintLayout root,
            final ImageButton settingsIconButton,
            final CustomSwitch customSwitch, final TextView nameText) {
        this.root = root;
        this.settingsIconButton = settingsIconButton;
        this.customSwitch = customSwitch;
        this.nameText = nameText;
    }
    
    public 
    static final CustomToggleRowBinding bind(final View view) {
        // i is set before each lookup so that, after a break, it still holds the id that failed.
        // For example, a null switch leaves i at R.id.switch_custom, and the message names that
        // id.
        int i=R.id.img_settings_icon;
        // Left early when a required child view is missing.
        missing: {
        ImageButton settingsIconButton;
        settingsIconButton=ViewBindings.findChildViewById(view, i);
        if (settingsIconButton == null) {
            break missing;
        }
        i=R.id.switch_custom;
        CustomSwitch customSwitch;
        customSwitch=ViewBindings.findChildViewById(view, i);
        if (customSwitch == null) {
            break missing;
        }
        i=R.id.txt_settings_name;
        TextView nameText;
        nameText=ViewBindings.findChildViewById(view, i);
        if (nameText == null) {
            break missing;
        }
        // The unchecked cast means a root of any other type throws ClassCastException, even when
        // every child was found.
        return new CustomToggleRowBinding(
            (ConstraintLayout) view,
            settingsIconButton,
            customSwitch,
            nameText
            );
        }
        // Only reachable through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    public 
    static final CustomToggleRowBinding inflate(final LayoutInflater inflater,
            final ViewGroup group, final boolean attach) {
        // Inflating with attach false still lets a non-null group supply the root's layout
        // parameters. Attaching is done by hand afterwards, so attach true with a null group fails
        // at addView.
        final View view=inflater.inflate(R.layout.row_settings_custom_toggle, group, false);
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
