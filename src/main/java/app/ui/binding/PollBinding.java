/*
 * Wraps the activity_poll layout: bind checks seven required children of a root by ID in a fixed
 * order and builds the object only when all exist. Both inflate overloads create the layout and
 * pass its root to bind; the one-argument form supplies no parent. The fields are final and set
 * once, so each always refers to the view found in that bind call. A missing child ends in a
 * NullPointerException that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.FullscreenLoader;
import com.dalnevik.henrik.boardgames.Helpclasses.PageHeader;
import com.dalnevik.henrik.chess.R;

public final class PollBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clPollContent;

  public final PageHeader headerPoll;

  public final FullscreenLoader loaderPoll;

  public final RecyclerView rvPoll;

  public final TextView txtPollQuestion;

  public final TextView txtPollYouAnswered;

  public final TextView txtSubmitVote;

  private PollBinding(ConstraintLayout rootView, ConstraintLayout clPollContent,
      PageHeader headerPoll, FullscreenLoader loaderPoll, RecyclerView rvPoll,
      TextView txtPollQuestion, TextView txtPollYouAnswered, TextView txtSubmitVote) {
    this.rootView = rootView;
    this.clPollContent = clPollContent;
    this.headerPoll = headerPoll;
    this.loaderPoll = loaderPoll;
    this.rvPoll = rvPoll;
    this.txtPollQuestion = txtPollQuestion;
    this.txtPollYouAnswered = txtPollYouAnswered;
    this.txtSubmitVote = txtSubmitVote;
  }

  public static PollBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out on null. For example, if rv_poll is
    // absent, the first three lookups succeed, id holds rv_poll's ID, and the last three are
    // skipped.
    missingId: {
      id = R.id.cl_poll_content;
      ConstraintLayout clPollContent = ViewBindings.findChildViewById(rootView, id);
      if (clPollContent == null) {
        break missingId;
      }

      id = R.id.header_poll;
      PageHeader headerPoll = ViewBindings.findChildViewById(rootView, id);
      if (headerPoll == null) {
        break missingId;
      }

      id = R.id.loader_poll;
      FullscreenLoader loaderPoll = ViewBindings.findChildViewById(rootView, id);
      if (loaderPoll == null) {
        break missingId;
      }

      id = R.id.rv_poll;
      RecyclerView rvPoll = ViewBindings.findChildViewById(rootView, id);
      if (rvPoll == null) {
        break missingId;
      }

      id = R.id.txt_poll_question;
      TextView txtPollQuestion = ViewBindings.findChildViewById(rootView, id);
      if (txtPollQuestion == null) {
        break missingId;
      }

      id = R.id.txt_poll_you_answered;
      TextView txtPollYouAnswered = ViewBindings.findChildViewById(rootView, id);
      if (txtPollYouAnswered == null) {
        break missingId;
      }

      id = R.id.txt_submit_vote;
      TextView txtSubmitVote = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitVote == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new PollBinding((ConstraintLayout) rootView, clPollContent, headerPoll, loaderPoll,
          rvPoll, txtPollQuestion, txtPollYouAnswered, txtSubmitVote);
    }
    // getResourceName converts the numeric ID held in id into its resource name, giving a readable
    // message for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind always receives the layout's own root. parent, when given,
    // only provides layout parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No parent is given here, so the root gets no layout parameters from a parent and stays
   * detached until the caller adds it somewhere.
   */
  public static PollBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
