/*
 * Binds the main menu layout to typed fields: inflate builds the tree from activity_menu_test2,
 * optionally attaches it to a parent, and passes its root to bind. bind looks up thirty-nine child
 * views by id in a fixed order and constructs the holder only when all are present; otherwise it
 * throws naming the first id that failed. Every public field is final and non-null once bind
 * returns, so callers can use the views directly, and getRoot returns the ConstraintLayout root
 * for setContentView or for adding to a container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.chess.R;

public final class MenuBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the root view, cast to ConstraintLayout, into this field.
     */
    private final ConstraintLayout root;

    public final ConstraintLayout infoMessageLayout;

    public final ConstraintLayout friendsMenu;

    public final ConstraintLayout playMenu;

    public final ConstraintLayout profileMenu;

    public final ConstraintLayout rankingsMenu;

    public final FrameLayout menuContainer;

    public final ImageView infoCloseImage;

    /**
     * Typed as ShapeableImageView from the Material library, so the view with id img_menu_avatar
     * must be that class; a plain ImageView there makes bind throw ClassCastException.
     */
    public final ShapeableImageView menuAvatar;

    public final ImageView menuFlag;

    public final ImageView menuFriendsIcon;

    public final ImageView menuLevelIcon;

    public final ImageView menuPlayIcon;

    public final ImageView menuPointsIcon;

    public final ImageView menuProfileIcon;

    public final ImageView menuRankingsIcon;

    public final ImageView menuShareIcon;

    public final ImageView menuStreakIcon;

    public final ImageView onlineBackground;

    public final LinearLayout menuLayout;

    /**
     * Typed as ConstraintLayout, so the view with id ll_submenu2 must be a ConstraintLayout,
     * whatever its id prefix suggests, or bind fails at the assignment.
     */
    public final ConstraintLayout submenuLayout;

    /**
     * Must be a FullscreenLoader instance in the layout, since the lookup result is assigned to
     * that type.
     */
    public final FullscreenLoader menuLoader;

    public final ProgressBar menuPointsProgress;

    public final TextView gameTopicText;

    public final TextView infoLinkText;

    public final TextView infoMessageText;

    public final TextView infoTitleText;

    public final TextView menuFriendsText;

    public final TextView menuLevelText;

    public final TextView menuPlayText;

    public final TextView menuPointsText;

    public final TextView menuProfileText;

    public final TextView menuRankingsText;

    public final TextView menuStreakText;

    public final TextView menuUsernameText;

    public final View gradientView;

    public final View menuDividerView;

    public final View onlineBackgroundOverlay;

    /**
     * Unlike the other view_ fields, which are plain View, this one is an ImageView, so the view
     * with id view_squares must be an ImageView.
     */
    public final ImageView squaresImage;

    public final View topicOverlayView;

    /**
     * Parameters are matched by position with the argument list in bind. Many share the types
     * ImageView or TextView, so swapping two of them still compiles but binds views to the wrong
     * fields.
     */
    private MenuBinding(
            final ConstraintLayout root,
            final ConstraintLayout infoMessageLayout,
            final ConstraintLayout friendsMenu,
            final ConstraintLayout playMenu,
            final ConstraintLayout profileMenu,
            final ConstraintLayout rankingsMenu,
            final FrameLayout menuContainer,
            final ImageView infoCloseImage,
            final ShapeableImageView menuAvatar,
            final ImageView menuFlag,
            final ImageView menuFriendsIcon,
            final ImageView menuLevelIcon,
            final ImageView menuPlayIcon,
            final ImageView menuPointsIcon,
            final ImageView menuProfileIcon,
            final ImageView menuRankingsIcon,
            final ImageView menuShareIcon,
            final ImageView menuStreakIcon,
            final ImageView onlineBackground,
            final LinearLayout menuLayout,
            final ConstraintLayout submenuLayout,
            final FullscreenLoader menuLoader,
            final ProgressBar menuPointsProgress,
            final TextView gameTopicText,
            final TextView infoLinkText,
            final TextView infoMessageText,
            final TextView infoTitleText,
            final TextView menuFriendsText,
            final TextView menuLevelText,
            final TextView menuPlayText,
            final TextView menuPointsText,
            final TextView menuProfileText,
            final TextView menuRankingsText,
            final TextView menuStreakText,
            final TextView menuUsernameText,
            final View gradientView,
            final View menuDividerView,
            final View onlineBackgroundOverlay,
            final ImageView squaresImage,
            final View topicOverlayView
    ) {
        this.root = root;
        this.infoMessageLayout = infoMessageLayout;
        this.friendsMenu = friendsMenu;
        this.playMenu = playMenu;
        this.profileMenu = profileMenu;
        this.rankingsMenu = rankingsMenu;
        this.menuContainer = menuContainer;
        this.infoCloseImage = infoCloseImage;
        this.menuAvatar = menuAvatar;
        this.menuFlag = menuFlag;
        this.menuFriendsIcon = menuFriendsIcon;
        this.menuLevelIcon = menuLevelIcon;
        this.menuPlayIcon = menuPlayIcon;
        this.menuPointsIcon = menuPointsIcon;
        this.menuProfileIcon = menuProfileIcon;
        this.menuRankingsIcon = menuRankingsIcon;
        this.menuShareIcon = menuShareIcon;
        this.menuStreakIcon = menuStreakIcon;
        this.onlineBackground = onlineBackground;
        this.menuLayout = menuLayout;
        this.submenuLayout = submenuLayout;
        this.menuLoader = menuLoader;
        this.menuPointsProgress = menuPointsProgress;
        this.gameTopicText = gameTopicText;
        this.infoLinkText = infoLinkText;
        this.infoMessageText = infoMessageText;
        this.infoTitleText = infoTitleText;
        this.menuFriendsText = menuFriendsText;
        this.menuLevelText = menuLevelText;
        this.menuPlayText = menuPlayText;
        this.menuPointsText = menuPointsText;
        this.menuProfileText = menuProfileText;
        this.menuRankingsText = menuRankingsText;
        this.menuStreakText = menuStreakText;
        this.menuUsernameText = menuUsernameText;
        this.gradientView = gradientView;
        this.menuDividerView = menuDividerView;
        this.onlineBackgroundOverlay = onlineBackgroundOverlay;
        this.squaresImage = squaresImage;
        this.topicOverlayView = topicOverlayView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static MenuBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root rather than parent,
        // which bind needs. Attaching is done separately, so attachToParent true with a null
        // parent throws at addView.
        final View root = inflater.inflate(R.layout.activity_menu_test2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Passes a null parent and no attaching. Without a parent the inflater has no container to
     * build the root's layout params from, so the caller supplies them when adding the view
     * somewhere.
     */
    public static MenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MenuBinding bind(View rootView) {
        // Declared outside the labelled block so that its last assigned value survives the break
        // and can name the missing view.
        int id;
        // The thirty-nine lookups run in alphabetical order of id name, and each stops at its
        // first null. If both txt_menu_level and view_gradient are missing, the message names
        // txt_menu_level alone, and view_gradient is reported only after txt_menu_level is
        // restored.
        missingId: {
            // The ids use the fully qualified R class, the same class the import names, so they
            // refer to the same resources as the other bindings.
            id = com.dalnevik.henrik.chess.R.id.cl_info_message;
            final ConstraintLayout infoMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoMessageLayout == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.cl_menu_friends;
            final ConstraintLayout friendsMenu = ViewBindings.findChildViewById(rootView, id);
            if (friendsMenu == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.cl_menu_play;
            final ConstraintLayout playMenu = ViewBindings.findChildViewById(rootView, id);
            if (playMenu == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.cl_menu_profile;
            final ConstraintLayout profileMenu = ViewBindings.findChildViewById(rootView, id);
            if (profileMenu == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.cl_menu_rankings;
            final ConstraintLayout rankingsMenu = ViewBindings.findChildViewById(rootView, id);
            if (rankingsMenu == null) {
                break missingId;
            }
            // Assigned as a FrameLayout, so the container with this id must be a FrameLayout or a
            // subclass, or the assignment throws ClassCastException.
            id = com.dalnevik.henrik.chess.R.id.fragment_menu_container;
            final FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
            if (menuContainer == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.img_info_close;
            final ImageView infoCloseImage = ViewBindings.findChildViewById(rootView, id);
            if (infoCloseImage == null) {
                break missingId;
            }
            // The assignment checks the class of the found view, so a missing id and a wrong view
            // class fail differently: the first with NullPointerException and the id name, the
            // second with ClassCastException.
            id = com.dalnevik.henrik.chess.R.id.img_menu_avatar;
            final ShapeableImageView menuAvatar = ViewBindings.findChildViewById(rootView, id);
            if (menuAvatar == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.img_menu_flag;
            final ImageView menuFlag = ViewBindings.findChildViewById(rootView, id);
            if (menuFlag == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.img_menu_friends;
            final ImageView menuFriendsIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuFriendsIcon == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.img_menu_level;
            final ImageView menuLevelIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuLevelIcon == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.img_menu_play;
            final ImageView menuPlayIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuPlayIcon == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.img_menu_points;
            final ImageView menuPointsIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuPointsIcon == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.img_menu_profile;
            final ImageView menuProfileIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuProfileIcon == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.img_menu_rankings;
            final ImageView menuRankingsIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuRankingsIcon == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.img_menu_share;
            final ImageView menuShareIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuShareIcon == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.img_menu_streak;
            final ImageView menuStreakIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuStreakIcon == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.img_online_background;
            final ImageView onlineBackground = ViewBindings.findChildViewById(rootView, id);
            if (onlineBackground == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.ll_menu;
            final LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }
            // Bound as a ConstraintLayout; see the field, which states the same requirement.
            id = com.dalnevik.henrik.chess.R.id.ll_submenu2;
            final ConstraintLayout submenuLayout = ViewBindings.findChildViewById(rootView, id);
            if (submenuLayout == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.loader_menu;
            final FullscreenLoader menuLoader = ViewBindings.findChildViewById(rootView, id);
            if (menuLoader == null) {
                break missingId;
            }
            // Assigned to ProgressBar, so the view with this id must be a ProgressBar or a
            // subclass.
            id = com.dalnevik.henrik.chess.R.id.progress_menu_points;
            final ProgressBar menuPointsProgress = ViewBindings.findChildViewById(rootView, id);
            if (menuPointsProgress == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.txt_game_topic;
            final TextView gameTopicText = ViewBindings.findChildViewById(rootView, id);
            if (gameTopicText == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.txt_info_link;
            final TextView infoLinkText = ViewBindings.findChildViewById(rootView, id);
            if (infoLinkText == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.txt_info_message;
            final TextView infoMessageText = ViewBindings.findChildViewById(rootView, id);
            if (infoMessageText == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.txt_info_title;
            final TextView infoTitleText = ViewBindings.findChildViewById(rootView, id);
            if (infoTitleText == null) {
                break missingId;
            }
            // Each txt_menu_ lookup requires a TextView, and buttons or other TextView subclasses
            // also satisfy the assignment.
            id = com.dalnevik.henrik.chess.R.id.txt_menu_friends;
            final TextView menuFriendsText = ViewBindings.findChildViewById(rootView, id);
            if (menuFriendsText == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.txt_menu_level;
            final TextView menuLevelText = ViewBindings.findChildViewById(rootView, id);
            if (menuLevelText == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.txt_menu_play;
            final TextView menuPlayText = ViewBindings.findChildViewById(rootView, id);
            if (menuPlayText == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.txt_menu_points;
            final TextView menuPointsText = ViewBindings.findChildViewById(rootView, id);
            if (menuPointsText == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.txt_menu_profile;
            final TextView menuProfileText = ViewBindings.findChildViewById(rootView, id);
            if (menuProfileText == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.txt_menu_rankings;
            final TextView menuRankingsText = ViewBindings.findChildViewById(rootView, id);
            if (menuRankingsText == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.txt_menu_streak;
            final TextView menuStreakText = ViewBindings.findChildViewById(rootView, id);
            if (menuStreakText == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.txt_menu_username;
            final TextView menuUsernameText = ViewBindings.findChildViewById(rootView, id);
            if (menuUsernameText == null) {
                break missingId;
            }
            // The remaining lookups accept any View, except view_squares below, which must be an
            // ImageView.
            id = com.dalnevik.henrik.chess.R.id.view_gradient;
            final View gradientView = ViewBindings.findChildViewById(rootView, id);
            if (gradientView == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.view_menu_divider;
            final View menuDividerView = ViewBindings.findChildViewById(rootView, id);
            if (menuDividerView == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.view_online_background_overlay;
            final View onlineBackgroundOverlay = ViewBindings.findChildViewById(rootView, id);
            if (onlineBackgroundOverlay == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.view_squares;
            final ImageView squaresImage = ViewBindings.findChildViewById(rootView, id);
            if (squaresImage == null) {
                break missingId;
            }
            id = com.dalnevik.henrik.chess.R.id.view_topic_overlay;
            final View topicOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (topicOverlayView == null) {
                break missingId;
            }
            // Reached only when all thirty-nine lookups returned non-null. The root cast happens
            // here, so a root that is not a ConstraintLayout throws ClassCastException only after
            // every child has been found.
            return new MenuBinding((ConstraintLayout) rootView, infoMessageLayout, friendsMenu, playMenu, profileMenu, rankingsMenu, menuContainer, infoCloseImage, menuAvatar, menuFlag, menuFriendsIcon, menuLevelIcon, menuPlayIcon, menuPointsIcon, menuProfileIcon, menuRankingsIcon, menuShareIcon, menuStreakIcon, onlineBackground, menuLayout, submenuLayout, menuLoader, menuPointsProgress, gameTopicText, infoLinkText, infoMessageText, infoTitleText, menuFriendsText, menuLevelText, menuPlayText, menuPointsText, menuProfileText, menuRankingsText, menuStreakText, menuUsernameText, gradientView, menuDividerView, onlineBackgroundOverlay, squaresImage, topicOverlayView);
        }
        // getResourceName converts the failing id into its package:type/entry name. The failure is
        // thrown as NullPointerException rather than a resource exception, so any handler must
        // catch that type.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
