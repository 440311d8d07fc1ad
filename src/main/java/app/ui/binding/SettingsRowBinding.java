/*
 * Binds a settings row to typed fields for its icon, previous and next buttons, and its name and
 * property labels. inflate creates the view from the row layout and passes it to bind. bind looks
 * up the five children by id in a fixed order, stopping at the first null, and throws with that
 * id's resource name. Only a three-argument inflate exists, so callers must pass a parent or null
 * and decide on attaching. All fields are final and set once in the private constructor.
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

import com.dalnevik.henrik.chess.R;

public final class SettingsRowBinding implements ViewBinding {
    
    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    private final ConstraintLayout root;
    
    public final ImageButton settingsIconButton;
    
    /**
     * nextButton and prevButton share a type and sit next to each other in the constructor. A
     * swapped argument in bind would compile and quietly exchange them.
     */
    public final ImageButton nextButton;
    
    public final ImageButton prevButton;
    
    public final TextView nameText;
    
    public final TextView propertyText;
    
    private SettingsRowBinding(
            final ConstraintLayout root,
            final ImageButton settingsIconButton, final ImageButton nextButton,
            final ImageButton prevButton, final TextView nameText, final TextView propertyText) {
        this.root = root;
        this.settingsIconButton = settingsIconButton;
        this.nextButton = nextButton;
        this.prevButton = prevButton;
        this.nameText = nameText;
        this.propertyText = propertyText;
    }
    
    public 
    static final SettingsRowBinding bind(final View view) {
        // i is set before each lookup so a break leaves it at the failing id. For example, a
        // missing property label leaves i at R.id.txt_settings_property.
        int i=R.id.img_settings_icon;
        // Left early when a required child view is missing.
        missing: {
        ImageButton settingsIconButton;
        settingsIconButton=ViewBindings.findChildViewById(view, i);
        if (settingsIconButton == null) {
            break missing;
        }
        i=R.id.img_settings_next;
        ImageButton nextButton;
        nextButton=ViewBindings.findChildViewById(view, i);
        if (nextButton == null) {
            break missing;
        }
        i=R.id.img_settings_prev;
        ImageButton prevButton;
        prevButton=ViewBindings.findChildViewById(view, i);
        if (prevButton == null) {
            break missing;
        }
        i=R.id.txt_settings_name;
        TextView nameText;
        nameText=ViewBindings.findChildViewById(view, i);
        if (nameText == null) {
            break missing;
        }
        // Last lookup. Passing it means all five children exist, and only the root cast remains.
        i=R.id.txt_settings_property;
        TextView propertyText;
        propertyText=ViewBindings.findChildViewById(view, i);
        if (propertyText == null) {
            break missing;
        }
        // The root is cast only here, after every lookup has passed. A non-ConstraintLayout root
        // therefore throws ClassCastException, not the missing-view message.
        return new SettingsRowBinding(
            (ConstraintLayout) view,
            settingsIconButton,
            nextButton,
            prevButton,
            nameText,
            propertyText
            );
        }
        // Reached only through a break; getResourceName converts the numeric id for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    public 
    static final SettingsRowBinding inflate(final LayoutInflater inflater, final ViewGroup group,
            final boolean attach) {
        // A non-null group supplies layout parameters even though attachToRoot is false. Attaching
        // follows by hand, and with attach true a null group fails at addView.
        final View view=inflater.inflate(R.layout.row_settings, group, false);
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
