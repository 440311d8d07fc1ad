/*
 * Binds the fragment_menu_play layout, rooted in a ConstraintLayout, to twenty-one typed children:
 * three containers, four images, a LinearLayout, a PageIndicator, a RecyclerView, six text views
 * and five plain views. inflate builds the tree unattached and passes the root to bind. bind looks
 * up each child by id and throws on the first missing one, so a returned binding has every field
 * set. Some field names differ from their ids (playCpuContainer is found under cl_play_cpu), so
 * match fields to the layout by the ids used in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.PageIndicator;
import com.dalnevik.henrik.chess.R;

public final class MenuPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under cl_online_content. The field name drops the cl_ prefix, and the two container
   * fields after it also differ from their ids.
   */
  @NonNull
  public final ConstraintLayout onlineContent;

  @NonNull
  public final ConstraintLayout playCpuContainer;

  @NonNull
  public final ConstraintLayout playMultiplayerContainer;

  @NonNull
  public final ImageView imgCpu;

  @NonNull
  public final ImageView imgModeArrowLeft;

  @NonNull
  public final ImageView imgModeArrowRight;

  @NonNull
  public final ImageView imgMultiplayer;

  @NonNull
  public final LinearLayout llPlayOnlineNow;

  /**
   * bind assigns the view with id page_indicator to this type, so the layout must declare that
   * view as PageIndicator or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final RecyclerView rvGameMode;

  @NonNull
  public final TextView txtPlayCpu;

  @NonNull
  public final TextView txtPlayMultiplayer;

  @NonNull
  public final TextView txtPlayOnline;

  @NonNull
  public final TextView txtRules;

  @NonNull
  public final TextView txtTopicOnline;

  @NonNull
  public final TextView txtTopicSub;

  /**
   * Typed as plain View, so any widget under view_bg_bot satisfies bind. For this field and the
   * other View fields below, only presence is checked.
   */
  @NonNull
  public final View viewBgBot;

  @NonNull
  public final View viewBgMid;

  @NonNull
  public final View viewBgShimmer;

  @NonNull
  public final View viewBgTop;

  @NonNull
  public final View viewBottomBeige;

  /**
   * Every argument must be non-null, and bind guarantees that. Many parameters share a type, so
   * the order in bind's call must match this list field for field.
   */
  private MenuPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout onlineContent, @NonNull ConstraintLayout playCpuContainer,
      @NonNull ConstraintLayout playMultiplayerContainer, @NonNull ImageView imgCpu,
      @NonNull ImageView imgModeArrowLeft, @NonNull ImageView imgModeArrowRight,
      @NonNull ImageView imgMultiplayer, @NonNull LinearLayout llPlayOnlineNow,
      @NonNull PageIndicator pageIndicator, @NonNull RecyclerView rvGameMode,
      @NonNull TextView txtPlayCpu, @NonNull TextView txtPlayMultiplayer,
      @NonNull TextView txtPlayOnline, @NonNull TextView txtRules, @NonNull TextView txtTopicOnline,
      @NonNull TextView txtTopicSub, @NonNull View viewBgBot, @NonNull View viewBgMid,
      @NonNull View viewBgShimmer, @NonNull View viewBgTop, @NonNull View viewBottomBeige) {
    this.rootView = rootView;
    this.onlineContent = onlineContent;
    this.playCpuContainer = playCpuContainer;
    this.playMultiplayerContainer = playMultiplayerContainer;
    this.imgCpu = imgCpu;
    this.imgModeArrowLeft = imgModeArrowLeft;
    this.imgModeArrowRight = imgModeArrowRight;
    this.imgMultiplayer = imgMultiplayer;
    this.llPlayOnlineNow = llPlayOnlineNow;
    this.pageIndicator = pageIndicator;
    this.rvGameMode = rvGameMode;
    this.txtPlayCpu = txtPlayCpu;
    this.txtPlayMultiplayer = txtPlayMultiplayer;
    this.txtPlayOnline = txtPlayOnline;
    this.txtRules = txtRules;
    this.txtTopicOnline = txtTopicOnline;
    this.txtTopicSub = txtTopicSub;
    this.viewBgBot = viewBgBot;
    this.viewBgMid = viewBgMid;
    this.viewBgShimmer = viewBgShimmer;
    this.viewBgTop = viewBgTop;
    this.viewBottomBeige = viewBottomBeige;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached to it. The addView below attaches it,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPlayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in the order of the id names, not the field names. The first failure breaks out
    // of this block, leaving id set for the error message.
    missingId: {
      id = R.id.cl_online_content;
      // The returned type is inferred from this assignment. A view with this id that is not a
      // ConstraintLayout throws ClassCastException instead of breaking.
      ConstraintLayout onlineContent = ViewBindings.findChildViewById(rootView, id);
      if (onlineContent == null) {
        break missingId;
      }

      id = R.id.cl_play_cpu;
      ConstraintLayout playCpuContainer = ViewBindings.findChildViewById(rootView, id);
      if (playCpuContainer == null) {
        break missingId;
      }

      id = R.id.cl_play_multiplayer;
      ConstraintLayout playMultiplayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playMultiplayerContainer == null) {
        break missingId;
      }

      id = R.id.img_cpu;
      ImageView imgCpu = ViewBindings.findChildViewById(rootView, id);
      if (imgCpu == null) {
        break missingId;
      }

      id = R.id.img_mode_arrow_left;
      ImageView imgModeArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgModeArrowLeft == null) {
        break missingId;
      }

      id = R.id.img_mode_arrow_right;
      ImageView imgModeArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgModeArrowRight == null) {
        break missingId;
      }

      id = R.id.img_multiplayer;
      ImageView imgMultiplayer = ViewBindings.findChildViewById(rootView, id);
      if (imgMultiplayer == null) {
        break missingId;
      }

      id = R.id.ll_play_online_now;
      LinearLayout llPlayOnlineNow = ViewBindings.findChildViewById(rootView, id);
      if (llPlayOnlineNow == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      PageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.rv_game_mode;
      // A RecyclerView is needed under rv_game_mode. If the view there is a different widget, this
      // lookup throws ClassCastException rather than reporting it as missing.
      RecyclerView rvGameMode = ViewBindings.findChildViewById(rootView, id);
      if (rvGameMode == null) {
        break missingId;
      }

      id = R.id.txt_play_cpu;
      TextView txtPlayCpu = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayCpu == null) {
        break missingId;
      }

      id = R.id.txt_play_multiplayer;
      TextView txtPlayMultiplayer = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayMultiplayer == null) {
        break missingId;
      }

      id = R.id.txt_play_online;
      TextView txtPlayOnline = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayOnline == null) {
        break missingId;
      }

      id = R.id.txt_rules;
      TextView txtRules = ViewBindings.findChildViewById(rootView, id);
      if (txtRules == null) {
        break missingId;
      }

      id = R.id.txt_topic_online;
      TextView txtTopicOnline = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicOnline == null) {
        break missingId;
      }

      id = R.id.txt_topic_sub;
      TextView txtTopicSub = ViewBindings.findChildViewById(rootView, id);
      if (txtTopicSub == null) {
        break missingId;
      }

      id = R.id.view_bg_bot;
      // Lookups typed as View, like this one, can fail only when the view is absent, never because
      // of its type.
      View viewBgBot = ViewBindings.findChildViewById(rootView, id);
      if (viewBgBot == null) {
        break missingId;
      }

      id = R.id.view_bg_mid;
      View viewBgMid = ViewBindings.findChildViewById(rootView, id);
      if (viewBgMid == null) {
        break missingId;
      }

      id = R.id.view_bg_shimmer;
      View viewBgShimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewBgShimmer == null) {
        break missingId;
      }

      id = R.id.view_bg_top;
      View viewBgTop = ViewBindings.findChildViewById(rootView, id);
      if (viewBgTop == null) {
        break missingId;
      }

      id = R.id.view_bottom_beige;
      View viewBottomBeige = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBeige == null) {
        break missingId;
      }

      // The cast of the root runs only after all twenty-one children are found. A root that is not
      // a ConstraintLayout is therefore reported as ClassCastException only when no child is
      // missing.
      return new MenuPlayBinding((ConstraintLayout) rootView, onlineContent, playCpuContainer,
          playMultiplayerContainer, imgCpu, imgModeArrowLeft, imgModeArrowRight, imgMultiplayer,
          llPlayOnlineNow, pageIndicator, rvGameMode, txtPlayCpu, txtPlayMultiplayer,
          txtPlayOnline, txtRules, txtTopicOnline, txtTopicSub, viewBgBot, viewBgMid, viewBgShimmer,
          viewBgTop, viewBottomBeige);
    }
    // For example, if img_cpu is absent, the three container lookups have already passed and id is
    // R.id.img_cpu. The message then ends in that id's package:id/img_cpu resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
