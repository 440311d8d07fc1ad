/*
 * Binds the friends screen's layout to typed fields: inflate builds the tree from
 * activity_new_friends and passes its root to bind, which looks up twelve child views by id and
 * hands them to the private constructor. A binding exists only when every lookup succeeded, so
 * callers can use any public field without a null check. The root and contentLayout fields refer
 * to the same ConstraintLayout, and getRoot returns it for attaching to a window or parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.chess.R;

public final class FriendsBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Same object as the private root, because bind passes the cast root view for both parameters.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView addFriendImage;

    public final ImageView notificationsMissingImage;

    public final LinearLayout guestInfoLayout;

    public final LinearLayout noFriendsLayout;

    /**
     * Typed as FullscreenLoader, so the view with id loader_friends must be of that class, or the
     * assignment in bind throws ClassCastException.
     */
    public final FullscreenLoader friendsLoader;

    /**
     * Both lists are RecyclerViews; the binding only holds them, and adapters and layout managers
     * must be set by the caller.
     */
    public final RecyclerView friendGamesList;

    public final RecyclerView friendRequestsList;

    public final TextView addFriendText;

    public final TextView accountInfoText;

    public final TextView accountTitleText;

    public final TextView registerNowText;

    public final TextView noFriendsText;

    private FriendsBinding(
            final ConstraintLayout root,
            final ConstraintLayout contentLayout,
            final ImageView addFriendImage,
            final ImageView notificationsMissingImage,
            final LinearLayout guestInfoLayout,
            final LinearLayout noFriendsLayout,
            final FullscreenLoader friendsLoader,
            final RecyclerView friendGamesList,
            final RecyclerView friendRequestsList,
            final TextView addFriendText,
            final TextView accountInfoText,
            final TextView accountTitleText,
            final TextView registerNowText,
            final TextView noFriendsText
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.addFriendImage = addFriendImage;
        this.notificationsMissingImage = notificationsMissingImage;
        this.guestInfoLayout = guestInfoLayout;
        this.noFriendsLayout = noFriendsLayout;
        this.friendsLoader = friendsLoader;
        this.friendGamesList = friendGamesList;
        this.friendRequestsList = friendRequestsList;
        this.addFriendText = addFriendText;
        this.accountInfoText = accountInfoText;
        this.accountTitleText = accountTitleText;
        this.registerNowText = registerNowText;
        this.noFriendsText = noFriendsText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FriendsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's root, not parent, so bind gets
        // the view it expects; attaching is done separately, which requires a non-null parent when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_new_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FriendsBinding bind(View rootView) {
        // The cast comes before the lookups, so a root of another type fails with
        // ClassCastException before any missing child is reported.
        final ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        int id;
        // Lookups run in alphabetical order of id name, and the first null breaks out of the
        // labelled block with id left at that value. If both ll_guest_info and txt_no_friends are
        // missing, only ll_guest_info appears in the message.
        missingId: {
            id = R.id.img_add_friend;
            final ImageView addFriendImage = ViewBindings.findChildViewById(rootView, id);
            if (addFriendImage == null) {
                break missingId;
            }
            id = R.id.img_notifications_missing;
            final ImageView notificationsMissingImage = ViewBindings.findChildViewById(rootView, id);
            if (notificationsMissingImage == null) {
                break missingId;
            }
            id = R.id.ll_guest_info;
            final LinearLayout guestInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (guestInfoLayout == null) {
                break missingId;
            }
            id = R.id.ll_no_friends;
            final LinearLayout noFriendsLayout = ViewBindings.findChildViewById(rootView, id);
            if (noFriendsLayout == null) {
                break missingId;
            }
            id = R.id.loader_friends;
            final FullscreenLoader friendsLoader = ViewBindings.findChildViewById(rootView, id);
            if (friendsLoader == null) {
                break missingId;
            }
            id = R.id.rv_friend_games;
            final RecyclerView friendGamesList = ViewBindings.findChildViewById(rootView, id);
            if (friendGamesList == null) {
                break missingId;
            }
            id = R.id.rv_friend_requests;
            final RecyclerView friendRequestsList = ViewBindings.findChildViewById(rootView, id);
            if (friendRequestsList == null) {
                break missingId;
            }
            id = R.id.txt_add_friend;
            final TextView addFriendText = ViewBindings.findChildViewById(rootView, id);
            if (addFriendText == null) {
                break missingId;
            }
            id = R.id.txt_friend_account_info;
            final TextView accountInfoText = ViewBindings.findChildViewById(rootView, id);
            if (accountInfoText == null) {
                break missingId;
            }
            id = R.id.txt_friend_account_title;
            final TextView accountTitleText = ViewBindings.findChildViewById(rootView, id);
            if (accountTitleText == null) {
                break missingId;
            }
            id = R.id.txt_friend_register_now2;
            final TextView registerNowText = ViewBindings.findChildViewById(rootView, id);
            if (registerNowText == null) {
                break missingId;
            }
            id = R.id.txt_no_friends;
            final TextView noFriendsText = ViewBindings.findChildViewById(rootView, id);
            if (noFriendsText == null) {
                break missingId;
            }
            // Reached only when all twelve lookups returned non-null, so every public field of the
            // result is set to a real view.
            return new FriendsBinding(contentLayout, contentLayout, addFriendImage, notificationsMissingImage, guestInfoLayout, noFriendsLayout, friendsLoader, friendGamesList, friendRequestsList, addFriendText, accountInfoText, accountTitleText, registerNowText, noFriendsText);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        // The failure surfaces as a NullPointerException, so code that catches it must expect that
        // type rather than a resource exception.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
