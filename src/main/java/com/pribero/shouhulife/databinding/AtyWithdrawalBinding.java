/*
 * Binds the aty_withdrawal layout to sixteen typed fields plus its ConstraintLayout root.
 * inflate() builds the tree and passes the root to bind(), which looks up every child by id in one
 * pass and only then calls the private constructor. A binding therefore either has all sixteen
 * views or is never created. Three fields are CardViews, one is the app's TitleBar and one is an
 * EditText, so each of those lookups also enforces the view's class when it is assigned.
 */
package com.pribero.shouhulife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pribero.shouhulife.R;
import com.pribero.shouhulife.widget.TitleBar;

public final class AtyWithdrawalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdZfbView;

  @NonNull
  public final CardView cvBindView;

  /**
   * The only EditText in the binding. The field holds the view itself, so its text is read at the
   * time of use, not captured when bind() runs.
   */
  @NonNull
  public final EditText etZfbMoney;

  @NonNull
  public final CardView gone2Left;

  /**
   * Declared with the app's TitleBar type. bind() assigns the gone_title view to it, so that view
   * must be a TitleBar or a subclass.
   */
  @NonNull
  public final TitleBar goneTitle;

  @NonNull
  public final TextView tvBalanceJewel;

  @NonNull
  public final TextView tvBalanceMoney;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvGoneTxJe;

  @NonNull
  public final TextView tvGoneTxzfb;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitleTx;

  @NonNull
  public final TextView tvZfbCode;

  @NonNull
  public final TextView tvZfbName;

  @NonNull
  public final TextView tvZfbWithdrawal;

  /**
   * A plain View, so any widget class under view_gone_line satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View viewGoneLine;

  private AtyWithdrawalBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdZfbView,
      @NonNull CardView cvBindView, @NonNull EditText etZfbMoney, @NonNull CardView gone2Left,
      @NonNull TitleBar goneTitle, @NonNull TextView tvBalanceJewel,
      @NonNull TextView tvBalanceMoney, @NonNull TextView tvDel, @NonNull TextView tvGoneTxJe,
      @NonNull TextView tvGoneTxzfb, @NonNull TextView tvInfo, @NonNull TextView tvTitleTx,
      @NonNull TextView tvZfbCode, @NonNull TextView tvZfbName, @NonNull TextView tvZfbWithdrawal,
      @NonNull View viewGoneLine) {
    this.rootView = rootView;
    this.cdZfbView = cdZfbView;
    this.cvBindView = cvBindView;
    this.etZfbMoney = etZfbMoney;
    this.gone2Left = gone2Left;
    this.goneTitle = goneTitle;
    this.tvBalanceJewel = tvBalanceJewel;
    this.tvBalanceMoney = tvBalanceMoney;
    this.tvDel = tvDel;
    this.tvGoneTxJe = tvGoneTxJe;
    this.tvGoneTxzfb = tvGoneTxzfb;
    this.tvInfo = tvInfo;
    this.tvTitleTx = tvTitleTx;
    this.tvZfbCode = tvZfbCode;
    this.tvZfbName = tvZfbName;
    this.tvZfbWithdrawal = tvZfbWithdrawal;
    this.viewGoneLine = viewGoneLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtyWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent and no attach, leaving the caller to place getRoot() in a
    // window or a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtyWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate() is told not to attach so that it returns this layout's root. Attaching separately
    // below keeps bind() searching from that root, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.aty_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtyWithdrawalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Sixteen lookups follow in declaration order, and id always holds the one being tried. The
      // first absent view is therefore the one reported, for example cd_zfb_view before
      // tv_zfb_code.
      id = R.id.cd_zfb_view;
      CardView cdZfbView = rootView.findViewById(id);
      if (cdZfbView == null) {
        break missingId;
      }

      id = R.id.cv_bind_view;
      CardView cvBindView = rootView.findViewById(id);
      if (cvBindView == null) {
        break missingId;
      }

      id = R.id.et_zfb_money;
      EditText etZfbMoney = rootView.findViewById(id);
      if (etZfbMoney == null) {
        break missingId;
      }

      id = R.id.gone_2_left;
      CardView gone2Left = rootView.findViewById(id);
      if (gone2Left == null) {
        break missingId;
      }

      id = R.id.gone_title;
      TitleBar goneTitle = rootView.findViewById(id);
      if (goneTitle == null) {
        break missingId;
      }

      id = R.id.tv_balance_jewel;
      TextView tvBalanceJewel = rootView.findViewById(id);
      if (tvBalanceJewel == null) {
        break missingId;
      }

      id = R.id.tv_balance_money;
      TextView tvBalanceMoney = rootView.findViewById(id);
      if (tvBalanceMoney == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_gone_tx_je;
      TextView tvGoneTxJe = rootView.findViewById(id);
      if (tvGoneTxJe == null) {
        break missingId;
      }

      id = R.id.tv_gone_txzfb;
      TextView tvGoneTxzfb = rootView.findViewById(id);
      if (tvGoneTxzfb == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title_tx;
      TextView tvTitleTx = rootView.findViewById(id);
      if (tvTitleTx == null) {
        break missingId;
      }

      id = R.id.tv_zfb_code;
      TextView tvZfbCode = rootView.findViewById(id);
      if (tvZfbCode == null) {
        break missingId;
      }

      id = R.id.tv_zfb_name;
      TextView tvZfbName = rootView.findViewById(id);
      if (tvZfbName == null) {
        break missingId;
      }

      id = R.id.tv_zfb_withdrawal;
      TextView tvZfbWithdrawal = rootView.findViewById(id);
      if (tvZfbWithdrawal == null) {
        break missingId;
      }

      id = R.id.view_gone_line;
      View viewGoneLine = rootView.findViewById(id);
      if (viewGoneLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new AtyWithdrawalBinding((ConstraintLayout) rootView, cdZfbView, cvBindView,
          etZfbMoney, gone2Left, goneTitle, tvBalanceJewel, tvBalanceMoney, tvDel, tvGoneTxJe,
          tvGoneTxzfb, tvInfo, tvTitleTx, tvZfbCode, tvZfbName, tvZfbWithdrawal, viewGoneLine);
    }
    // getResourceName gives the full resource name for the failing id, so the exception message
    // can be matched to the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
