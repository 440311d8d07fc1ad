/*
 * Binds the game screen layout to typed fields: three images, two linear layouts, a loader, a
 * menu, two player fields, two text labels, and the root itself. bind casts the root, then looks
 * up the eleven children by id in a fixed order. It stops at the first one not found and throws
 * with that id's resource name. The two-argument inflate path is for callers without a parent: no
 * group, no attaching. All fields are final and set once in the private constructor, so a binding
 * never changes after bind returns.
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

import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.boardgames.Helpclasses.MenuField;
import com.dalnevik.henrik.boardgames.Helpclasses.PlayerField;
import com.dalnevik.henrik.chess.R;

public final class GameActivityBinding implements ViewBinding {
    
    private final ConstraintLayout root;
    
    /**
     * Not looked up by id; bind passes the cast root view here, so this is the same object as
     * root.
     */
    public final ConstraintLayout contentLayout;
    
    public final ImageView animationImage;
    
    public final ImageView confirmMoveImage;
    
    public final ImageView denyMoveImage;
    
    public final LinearLayout confirmMoveLayout;
    
    public final LinearLayout gridLayout;
    
    /**
     * Typed as FullscreenLoader; the lookup is generic, so a view of another class under this id
     * would fail the assignment with a ClassCastException.
     */
    public final FullscreenLoader loader;
    
    public final MenuField menu;
    
    /**
     * bottomPlayer and topPlayer share a type and sit next to each other in the constructor.
     * Swapping their arguments would compile and silently mix them up.
     */
    public final PlayerField bottomPlayer;
    
    public final PlayerField topPlayer;
    
    public final TextView gameInfoText;
    
    public final TextView noInternetText;
    
    /**
     * Parameter order must match the argument order in bind. Several neighbours share a type (the
     * ImageViews, LinearLayouts, PlayerFields and TextViews), so a mismatch would not be caught by
     * the compiler.
     */
    private GameActivityBinding(
            final ConstraintLayout root,
            final ConstraintLayout contentLayout, final ImageView animationImage,
            final ImageView confirmMoveImage,
            final ImageView denyMoveImage,
            final LinearLayout confirmMoveLayout, final LinearLayout gridLayout,
            final FullscreenLoader loader, final MenuField menu, final PlayerField bottomPlayer,
            final PlayerField topPlayer, final TextView gameInfoText,
            final TextView noInternetText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.animationImage = animationImage;
        this.confirmMoveImage = confirmMoveImage;
        this.denyMoveImage = denyMoveImage;
        this.confirmMoveLayout = confirmMoveLayout;
        this.gridLayout = gridLayout;
        this.loader = loader;
        this.menu = menu;
        this.bottomPlayer = bottomPlayer;
        this.topPlayer = topPlayer;
        this.gameInfoText = gameInfoText;
        this.noInternetText = noInternetText;
    }
    
    public 
    static final GameActivityBinding bind(final View view) {
        // The cast runs before any lookup, so a wrong root type fails at once, before any missing
        // child could be reported.
        final ConstraintLayout constraintLayout=(ConstraintLayout) view;
        // Left unassigned here; the first statement in the block sets it, which the compiler needs
        // before the throw can read it.
        int i;
        // Left early when a required child view is missing.
        missing: {
        i=R.id.img_animation;
        ImageView animationImage;
        animationImage=ViewBindings.findChildViewById(view, i);
        if (animationImage == null) {
            break missing;
        }
        i=R.id.img_confirm_move;
        ImageView confirmMoveImage;
        confirmMoveImage=ViewBindings.findChildViewById(view, i);
        if (confirmMoveImage == null) {
            break missing;
        }
        i=R.id.img_deny_move;
        ImageView denyMoveImage;
        denyMoveImage=ViewBindings.findChildViewById(view, i);
        if (denyMoveImage == null) {
            break missing;
        }
        i=R.id.ll_confirm_move;
        LinearLayout confirmMoveLayout;
        confirmMoveLayout=ViewBindings.findChildViewById(view, i);
        if (confirmMoveLayout == null) {
            break missing;
        }
        i=R.id.ll_grid;
        LinearLayout gridLayout;
        gridLayout=ViewBindings.findChildViewById(view, i);
        if (gridLayout == null) {
            break missing;
        }
        i=R.id.loader_game;
        FullscreenLoader loader;
        loader=ViewBindings.findChildViewById(view, i);
        if (loader == null) {
            break missing;
        }
        i=R.id.menu_game;
        MenuField menu;
        menu=ViewBindings.findChildViewById(view, i);
        if (menu == null) {
            break missing;
        }
        i=R.id.player_bottom;
        PlayerField bottomPlayer;
        bottomPlayer=ViewBindings.findChildViewById(view, i);
        if (bottomPlayer == null) {
            break missing;
        }
        i=R.id.player_top;
        PlayerField topPlayer;
        topPlayer=ViewBindings.findChildViewById(view, i);
        if (topPlayer == null) {
            break missing;
        }
        i=R.id.txt_game_info;
        TextView gameInfoText;
        gameInfoText=ViewBindings.findChildViewById(view, i);
        if (gameInfoText == null) {
            break missing;
        }
        i=R.id.txt_no_internet;
        TextView noInternetText;
        noInternetText=ViewBindings.findChildViewById(view, i);
        if (noInternetText == null) {
            break missing;
        }
        // The same constraintLayout fills both the root and contentLayout slots.
        return new GameActivityBinding(
            constraintLayout,
            constraintLayout,
            animationImage,
            confirmMoveImage,
            denyMoveImage,
            confirmMoveLayout,
            gridLayout,
            loader,
            menu,
            bottomPlayer,
            topPlayer,
            gameInfoText,
            noInternetText
            );
        }
        // Reached only via break, with i still naming the lookup that returned null. For example,
        // a missing top player field reports R.id.player_top.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    public 
    static final GameActivityBinding inflate(final LayoutInflater inflater, final ViewGroup group,
            final boolean attach) {
        // group is used only for layout parameters during inflation; attaching, if asked, happens
        // on the next line.
        final View view=inflater.inflate(R.layout.activity_game, group, false);
        if (attach){
            group.addView(view);
        }
        return bind(view);
    }
    
    /**
     * Passes a null group and attach false, so the root gets no parent layout parameters and is
     * not attached. The caller must place the returned root itself.
     */
    public 
    static final GameActivityBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @Override
    public 
    final ConstraintLayout getRoot() {
        return root;
    }
    
}
