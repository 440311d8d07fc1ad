/*
 * Collects typed references to the twenty children of the activity_customize2 layout. These are
 * four ConstraintLayout children for avatar, color, pieces and theme, matching icon, arrow and
 * title views for each, plus a header, an items LinearLayout and done and preview texts. The
 * inflate methods create the layout and forward its root to bind. bind resolves each child by id
 * in a fixed order and builds the instance only after all twenty are found, so every public field
 * is non-null. The first absent id ends the search and is named in the exception message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalnevik.henrik.boardgames.Helpclasses.PageHeader;
import com.dalnevik.henrik.chess.R;

public final class ActivityCustomizeBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot. bind casts it to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout clAvatar;

    public final ConstraintLayout clColor;

    public final ConstraintLayout clPieces;

    public final ConstraintLayout clTheme;

    public final PageHeader headerAppearance;

    public final ImageView imgIconAvatar;

    /**
     * The color and theme icons are ShapeableImageView, while the avatar and pieces icons are
     * plain ImageView. A type change in the layout must be matched both here and in bind.
     */
    public final ShapeableImageView imgIconColor;

    public final ImageView imgIconPieces;

    public final ShapeableImageView imgIconTheme;

    public final ImageView imgProfileArrowAvatar;

    public final ImageView imgProfileArrowColor;

    public final ImageView imgProfileArrowPieces;

    public final ImageView imgProfileArrowTheme;

    public final LinearLayout llCustomizeItems;

    public final TextView txtDone;

    public final TextView txtPreview;

    public final TextView txtTitleAvatar;

    public final TextView txtTitleColor;

    public final TextView txtTitlePieces;

    public final TextView txtTitleTheme;

    /**
     * Takes the root and twenty children in field order. Called only from bind, after each value
     * has been checked for null.
     */
    private ActivityCustomizeBinding(ConstraintLayout rootView, ConstraintLayout clAvatar,
            ConstraintLayout clColor, ConstraintLayout clPieces, ConstraintLayout clTheme,
            PageHeader headerAppearance, ImageView imgIconAvatar, ShapeableImageView imgIconColor,
            ImageView imgIconPieces, ShapeableImageView imgIconTheme,
            ImageView imgProfileArrowAvatar, ImageView imgProfileArrowColor,
            ImageView imgProfileArrowPieces, ImageView imgProfileArrowTheme,
            LinearLayout llCustomizeItems, TextView txtDone, TextView txtPreview,
            TextView txtTitleAvatar, TextView txtTitleColor, TextView txtTitlePieces,
            TextView txtTitleTheme) {
        this.rootView = rootView;
        this.clAvatar = clAvatar;
        this.clColor = clColor;
        this.clPieces = clPieces;
        this.clTheme = clTheme;
        this.headerAppearance = headerAppearance;
        this.imgIconAvatar = imgIconAvatar;
        this.imgIconColor = imgIconColor;
        this.imgIconPieces = imgIconPieces;
        this.imgIconTheme = imgIconTheme;
        this.imgProfileArrowAvatar = imgProfileArrowAvatar;
        this.imgProfileArrowColor = imgProfileArrowColor;
        this.imgProfileArrowPieces = imgProfileArrowPieces;
        this.imgProfileArrowTheme = imgProfileArrowTheme;
        this.llCustomizeItems = llCustomizeItems;
        this.txtDone = txtDone;
        this.txtPreview = txtPreview;
        this.txtTitleAvatar = txtTitleAvatar;
        this.txtTitleColor = txtTitleColor;
        this.txtTitlePieces = txtTitlePieces;
        this.txtTitleTheme = txtTitleTheme;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflated root takes no layout params from a container.
     */
    public static ActivityCustomizeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCustomizeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root rather than the parent,
        // which is the view bind needs. Attaching happens just below.
        View root = inflater.inflate(R.layout.activity_customize2, parent, false);
        // When attachToParent is true, parent must be non-null. The one-argument inflate always
        // passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds any view tree that contains all twenty ids, whether it came from inflate or was
     * inflated elsewhere.
     */
    public static ActivityCustomizeBinding bind(View rootView) {
        // Leaves the block at the first required child that is missing.
        int id;
        // id is updated before each lookup, so when control leaves this block it holds the id that
        // was not found.
        missingId: {
            id = R.id.cl_avatar;
            // findChildViewById looks through the descendants of rootView and returns null when no
            // view carries the id.
            ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
            if (clAvatar == null) {
                break missingId;
            }

            id = R.id.cl_color;
            ConstraintLayout clColor = ViewBindings.findChildViewById(rootView, id);
            if (clColor == null) {
                break missingId;
            }

            id = R.id.cl_pieces;
            ConstraintLayout clPieces = ViewBindings.findChildViewById(rootView, id);
            if (clPieces == null) {
                break missingId;
            }

            id = R.id.cl_theme;
            ConstraintLayout clTheme = ViewBindings.findChildViewById(rootView, id);
            if (clTheme == null) {
                break missingId;
            }

            id = R.id.header_appearance;
            PageHeader headerAppearance = ViewBindings.findChildViewById(rootView, id);
            if (headerAppearance == null) {
                break missingId;
            }

            id = R.id.img_icon_avatar;
            ImageView imgIconAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgIconAvatar == null) {
                break missingId;
            }

            id = R.id.img_icon_color;
            // The result is assigned to ShapeableImageView, so a view of another class under this
            // id fails with a ClassCastException rather than yielding null.
            ShapeableImageView imgIconColor = ViewBindings.findChildViewById(rootView, id);
            if (imgIconColor == null) {
                break missingId;
            }

            id = R.id.img_icon_pieces;
            ImageView imgIconPieces = ViewBindings.findChildViewById(rootView, id);
            if (imgIconPieces == null) {
                break missingId;
            }

            id = R.id.img_icon_theme;
            ShapeableImageView imgIconTheme = ViewBindings.findChildViewById(rootView, id);
            if (imgIconTheme == null) {
                break missingId;
            }

            id = R.id.img_profile_arrow_avatar;
            ImageView imgProfileArrowAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imgProfileArrowAvatar == null) {
                break missingId;
            }

            id = R.id.img_profile_arrow_color;
            ImageView imgProfileArrowColor = ViewBindings.findChildViewById(rootView, id);
            if (imgProfileArrowColor == null) {
                break missingId;
            }

            id = R.id.img_profile_arrow_pieces;
            ImageView imgProfileArrowPieces = ViewBindings.findChildViewById(rootView, id);
            if (imgProfileArrowPieces == null) {
                break missingId;
            }

            id = R.id.img_profile_arrow_theme;
            ImageView imgProfileArrowTheme = ViewBindings.findChildViewById(rootView, id);
            if (imgProfileArrowTheme == null) {
                break missingId;
            }

            id = R.id.ll_customize_items;
            LinearLayout llCustomizeItems = ViewBindings.findChildViewById(rootView, id);
            if (llCustomizeItems == null) {
                break missingId;
            }

            id = R.id.txt_done;
            TextView txtDone = ViewBindings.findChildViewById(rootView, id);
            if (txtDone == null) {
                break missingId;
            }

            id = R.id.txt_preview;
            TextView txtPreview = ViewBindings.findChildViewById(rootView, id);
            if (txtPreview == null) {
                break missingId;
            }

            id = R.id.txt_title_avatar;
            TextView txtTitleAvatar = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleAvatar == null) {
                break missingId;
            }

            id = R.id.txt_title_color;
            TextView txtTitleColor = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleColor == null) {
                break missingId;
            }

            id = R.id.txt_title_pieces;
            TextView txtTitlePieces = ViewBindings.findChildViewById(rootView, id);
            if (txtTitlePieces == null) {
                break missingId;
            }

            id = R.id.txt_title_theme;
            TextView txtTitleTheme = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleTheme == null) {
                break missingId;
            }

            // All twenty lookups succeeded. The root cast requires the layout's top view to be a
            // ConstraintLayout.
            return new ActivityCustomizeBinding((ConstraintLayout) rootView, clAvatar, clColor, clPieces, clTheme, headerAppearance, imgIconAvatar, imgIconColor, imgIconPieces, imgIconTheme, imgProfileArrowAvatar, imgProfileArrowColor, imgProfileArrowPieces, imgProfileArrowTheme, llCustomizeItems, txtDone, txtPreview, txtTitleAvatar, txtTitleColor, txtTitlePieces, txtTitleTheme);
        }
        // Example: if the first sixteen lookups succeed and txt_title_avatar is absent, id equals
        // R.id.txt_title_avatar. The message becomes the fixed prefix plus that id's resource
        // name, in the form package:id/txt_title_avatar.
        String missingId = rootView.getResources().getResourceName(id);
        // Later ids are never looked up once one is missing, so only the first absent view is
        // reported even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
