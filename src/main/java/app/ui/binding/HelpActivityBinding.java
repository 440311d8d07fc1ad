/*
 * Binds the rules screen layout to 29 typed child views plus the root. These are three constraint
 * layouts, a page header, eighteen linear layouts and seven text views. bind looks up each child
 * by id in a fixed order. It either returns a fully populated object or throws naming the first id
 * it could not find. The inflate overloads create the view from the help layout, optionally attach
 * it, then delegate to bind. Field names do not always match the ids they come from. When tracing
 * a view from the layout, match by constructor position, not by name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnevik.henrik.boardgames.Helpclasses.PageHeader;
import com.dalnevik.henrik.chess.R;

public final class HelpActivityBinding implements ViewBinding {
    
    /**
     * The view passed to bind, cast unchecked to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout root;
    
    /**
     * Filled from id clCastling; the three ConstraintLayout fields sit in the constructor in the
     * same order as their lookups.
     */
    public final ConstraintLayout castlingLayout;
    
    public final ConstraintLayout enPassantLayout;
    
    public final ConstraintLayout promotionLayout;
    
    /**
     * Bound from id headerRules, not a name matching the field.
     */
    public final PageHeader rulesHeader;
    
    /**
     * The castling, en passant and promotion sections each bind a numbered plain layout and a
     * matching Over layout as separate fields. Each of these comes from its own id, llCastling1
     * and llCastling1Over and so on.
     */
    public final LinearLayout castling1Layout;
    
    public final LinearLayout castling1OverLayout;
    
    public final LinearLayout castling2Layout;
    
    public final LinearLayout castling2OverLayout;
    
    public final LinearLayout drawContentLayout;
    
    public final LinearLayout enPassant1Layout;
    
    public final LinearLayout enPassant1OverLayout;
    
    public final LinearLayout enPassant2Layout;
    
    public final LinearLayout enPassant2OverLayout;
    
    public final LinearLayout enPassant3Layout;
    
    public final LinearLayout enPassant3OverLayout;
    
    /**
     * Bound from id llHowToPlay. The similarly named howToPlayText below comes from a different
     * id, txtHowToPlay.
     */
    public final LinearLayout howToPlayLayout;
    
    public final LinearLayout promotion1Layout;
    
    public final LinearLayout promotion1OverLayout;
    
    public final LinearLayout promotion2Layout;
    
    public final LinearLayout promotion2OverLayout;
    
    /**
     * Bound from id llSpecialMovesContent, not llSpecialMoves.
     */
    public final LinearLayout specialMovesLayout;
    
    public final LinearLayout winContentLayout;
    
    public final TextView castlingMoreText;
    
    public final TextView drawConditionsText;
    
    public final TextView howToPlayText;
    
    /**
     * Bound from id txtInsufInfo; the field spells the word out.
     */
    public final TextView insufficientInfoText;
    
    public final TextView newToChessText;
    
    public final TextView specialMovesText;
    
    public final TextView winConditionsText;
    
    /**
     * Twenty-nine children are passed positionally, and eighteen of them are LinearLayouts in a
     * row. Reordering a parameter without reordering the matching argument in bind would compile
     * and quietly assign the wrong view to a field. Keep both lists in step with the field list.
     */
    private HelpActivityBinding(
            final ConstraintLayout root,
            final ConstraintLayout castlingLayout,
            final ConstraintLayout enPassantLayout,
            final ConstraintLayout promotionLayout,
            final PageHeader rulesHeader, final LinearLayout castling1Layout,
            final LinearLayout castling1OverLayout, final LinearLayout castling2Layout,
            final LinearLayout castling2OverLayout, final LinearLayout drawContentLayout,
            final LinearLayout enPassant1Layout, final LinearLayout enPassant1OverLayout,
            final LinearLayout enPassant2Layout, final LinearLayout enPassant2OverLayout,
            final LinearLayout enPassant3Layout, final LinearLayout enPassant3OverLayout,
            final LinearLayout howToPlayLayout, final LinearLayout promotion1Layout,
            final LinearLayout promotion1OverLayout, final LinearLayout promotion2Layout,
            final LinearLayout promotion2OverLayout, final LinearLayout specialMovesLayout,
            final LinearLayout winContentLayout, final TextView castlingMoreText,
            final TextView drawConditionsText, final TextView howToPlayText,
            final TextView insufficientInfoText, final TextView newToChessText,
            final TextView specialMovesText, final TextView winConditionsText) {
        this.root = root;
        this.castlingLayout = castlingLayout;
        this.enPassantLayout = enPassantLayout;
        this.promotionLayout = promotionLayout;
        this.rulesHeader = rulesHeader;
        this.castling1Layout = castling1Layout;
        this.castling1OverLayout = castling1OverLayout;
        this.castling2Layout = castling2Layout;
        this.castling2OverLayout = castling2OverLayout;
        this.drawContentLayout = drawContentLayout;
        this.enPassant1Layout = enPassant1Layout;
        this.enPassant1OverLayout = enPassant1OverLayout;
        this.enPassant2Layout = enPassant2Layout;
        this.enPassant2OverLayout = enPassant2OverLayout;
        this.enPassant3Layout = enPassant3Layout;
        this.enPassant3OverLayout = enPassant3OverLayout;
        this.howToPlayLayout = howToPlayLayout;
        this.promotion1Layout = promotion1Layout;
        this.promotion1OverLayout = promotion1OverLayout;
        this.promotion2Layout = promotion2Layout;
        this.promotion2OverLayout = promotion2OverLayout;
        this.specialMovesLayout = specialMovesLayout;
        this.winContentLayout = winContentLayout;
        this.castlingMoreText = castlingMoreText;
        this.drawConditionsText = drawConditionsText;
        this.howToPlayText = howToPlayText;
        this.insufficientInfoText = insufficientInfoText;
        this.newToChessText = newToChessText;
        this.specialMovesText = specialMovesText;
        this.winConditionsText = winConditionsText;
    }
    
    public 
    static final HelpActivityBinding bind(final View view) {
        // i is overwritten before every lookup so that, after a break, it still holds the id that
        // returned null. The throw below reads it from there.
        int i=R.id.clCastling;
        // Left early when a required child view is missing.
        missing: {
        ConstraintLayout clCastling;
        // The lookup result is inferred from the declared local type. A view of a different class
        // under this id fails here with ClassCastException, not with the missing-view message.
        clCastling=ViewBindings.findChildViewById(view, i);
        if (clCastling == null) {
            break missing;
        }
        i=R.id.clEnPassant;
        ConstraintLayout clEnPassant;
        clEnPassant=ViewBindings.findChildViewById(view, i);
        if (clEnPassant == null) {
            break missing;
        }
        i=R.id.clPromotion;
        ConstraintLayout clPromotion;
        clPromotion=ViewBindings.findChildViewById(view, i);
        if (clPromotion == null) {
            break missing;
        }
        // The only PageHeader lookup. Its class is outside this file, so only the id and type are
        // checked here.
        i=R.id.headerRules;
        PageHeader rulesHeader;
        rulesHeader=ViewBindings.findChildViewById(view, i);
        if (rulesHeader == null) {
            break missing;
        }
        // The eighteen LinearLayout lookups run in id order, each stopping the block on null. The
        // first missing one ends the search, so later ids are never checked.
        i=R.id.llCastling1;
        LinearLayout llCastling1;
        llCastling1=ViewBindings.findChildViewById(view, i);
        if (llCastling1 == null) {
            break missing;
        }
        i=R.id.llCastling1Over;
        LinearLayout llCastling1Over;
        llCastling1Over=ViewBindings.findChildViewById(view, i);
        if (llCastling1Over == null) {
            break missing;
        }
        i=R.id.llCastling2;
        LinearLayout llCastling2;
        llCastling2=ViewBindings.findChildViewById(view, i);
        if (llCastling2 == null) {
            break missing;
        }
        i=R.id.llCastling2Over;
        LinearLayout llCastling2Over;
        llCastling2Over=ViewBindings.findChildViewById(view, i);
        if (llCastling2Over == null) {
            break missing;
        }
        i=R.id.llDrawContent;
        LinearLayout llDrawContent;
        llDrawContent=ViewBindings.findChildViewById(view, i);
        if (llDrawContent == null) {
            break missing;
        }
        i=R.id.llEnPassant1;
        LinearLayout llEnPassant1;
        llEnPassant1=ViewBindings.findChildViewById(view, i);
        if (llEnPassant1 == null) {
            break missing;
        }
        i=R.id.llEnPassant1Over;
        LinearLayout llEnPassant1Over;
        llEnPassant1Over=ViewBindings.findChildViewById(view, i);
        if (llEnPassant1Over == null) {
            break missing;
        }
        i=R.id.llEnPassant2;
        LinearLayout llEnPassant2;
        llEnPassant2=ViewBindings.findChildViewById(view, i);
        if (llEnPassant2 == null) {
            break missing;
        }
        i=R.id.llEnPassant2Over;
        LinearLayout llEnPassant2Over;
        llEnPassant2Over=ViewBindings.findChildViewById(view, i);
        if (llEnPassant2Over == null) {
            break missing;
        }
        i=R.id.llEnPassant3;
        LinearLayout llEnPassant3;
        llEnPassant3=ViewBindings.findChildViewById(view, i);
        if (llEnPassant3 == null) {
            break missing;
        }
        i=R.id.llEnPassant3Over;
        LinearLayout llEnPassant3Over;
        llEnPassant3Over=ViewBindings.findChildViewById(view, i);
        if (llEnPassant3Over == null) {
            break missing;
        }
        i=R.id.llHowToPlay;
        LinearLayout llHowToPlay;
        llHowToPlay=ViewBindings.findChildViewById(view, i);
        if (llHowToPlay == null) {
            break missing;
        }
        i=R.id.llPromotion1;
        LinearLayout llPromotion1;
        llPromotion1=ViewBindings.findChildViewById(view, i);
        if (llPromotion1 == null) {
            break missing;
        }
        i=R.id.llPromotion1Over;
        LinearLayout llPromotion1Over;
        llPromotion1Over=ViewBindings.findChildViewById(view, i);
        if (llPromotion1Over == null) {
            break missing;
        }
        i=R.id.llPromotion2;
        LinearLayout llPromotion2;
        llPromotion2=ViewBindings.findChildViewById(view, i);
        if (llPromotion2 == null) {
            break missing;
        }
        i=R.id.llPromotion2Over;
        LinearLayout llPromotion2Over;
        llPromotion2Over=ViewBindings.findChildViewById(view, i);
        if (llPromotion2Over == null) {
            break missing;
        }
        // Local is named after the id llSpecialMovesContent; the constructor stores it in
        // specialMovesLayout.
        i=R.id.llSpecialMovesContent;
        LinearLayout llSpecialMovesContent;
        llSpecialMovesContent=ViewBindings.findChildViewById(view, i);
        if (llSpecialMovesContent == null) {
            break missing;
        }
        i=R.id.llWinContent;
        LinearLayout llWinContent;
        llWinContent=ViewBindings.findChildViewById(view, i);
        if (llWinContent == null) {
            break missing;
        }
        // The seven TextView lookups follow the layouts. For example, if only txtNewToChess is
        // absent, every earlier lookup succeeds and i ends at R.id.txtNewToChess for the message.
        i=R.id.txtCastlingMore;
        TextView txtCastlingMore;
        txtCastlingMore=ViewBindings.findChildViewById(view, i);
        if (txtCastlingMore == null) {
            break missing;
        }
        i=R.id.txtDrawConditions;
        TextView txtDrawConditions;
        txtDrawConditions=ViewBindings.findChildViewById(view, i);
        if (txtDrawConditions == null) {
            break missing;
        }
        i=R.id.txtHowToPlay;
        TextView txtHowToPlay;
        txtHowToPlay=ViewBindings.findChildViewById(view, i);
        if (txtHowToPlay == null) {
            break missing;
        }
        // Local keeps the short id name; it becomes insufficientInfoText in the constructor.
        i=R.id.txtInsufInfo;
        TextView txtInsufInfo;
        txtInsufInfo=ViewBindings.findChildViewById(view, i);
        if (txtInsufInfo == null) {
            break missing;
        }
        i=R.id.txtNewToChess;
        TextView txtNewToChess;
        txtNewToChess=ViewBindings.findChildViewById(view, i);
        if (txtNewToChess == null) {
            break missing;
        }
        i=R.id.txtSpecialMoves;
        TextView txtSpecialMoves;
        txtSpecialMoves=ViewBindings.findChildViewById(view, i);
        if (txtSpecialMoves == null) {
            break missing;
        }
        i=R.id.txtWinConditions;
        TextView txtWinConditions;
        txtWinConditions=ViewBindings.findChildViewById(view, i);
        if (txtWinConditions == null) {
            break missing;
        }
        // Reached only when all 29 lookups returned non-null. The root cast happens here, after
        // the lookups, so a wrong root type is reported only once every child was found.
        return new HelpActivityBinding(
            (ConstraintLayout) view,
            clCastling,
            clEnPassant,
            clPromotion,
            rulesHeader,
            llCastling1,
            llCastling1Over,
            llCastling2,
            llCastling2Over,
            llDrawContent,
            llEnPassant1,
            llEnPassant1Over,
            llEnPassant2,
            llEnPassant2Over,
            llEnPassant3,
            llEnPassant3Over,
            llHowToPlay,
            llPromotion1,
            llPromotion1Over,
            llPromotion2,
            llPromotion2Over,
            llSpecialMovesContent,
            llWinContent,
            txtCastlingMore,
            txtDrawConditions,
            txtHowToPlay,
            txtInsufInfo,
            txtNewToChess,
            txtSpecialMoves,
            txtWinConditions
            );
        }
        // Reached only via break. getResourceName turns the failing numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
    
    public 
    static final HelpActivityBinding inflate(final LayoutInflater inflater, final ViewGroup group,
            final boolean attach) {
        // attach false here keeps the inflater from adding the view, while a non-null group still
        // supplies layout parameters. With attach true, group must be non-null or addView throws.
        final View view=inflater.inflate(R.layout.activity_help, group, false);
        if (attach){
            group.addView(view);
        }
        return bind(view);
    }
    
    public 
    static final HelpActivityBinding inflate(final LayoutInflater inflater) {
        // For callers without a parent: null group and no attaching, so the caller places the
        // returned root.
        return inflate(inflater, null, false);
    }
    
    @Override
    public 
    final ConstraintLayout getRoot() {
        return root;
    }
    
}
