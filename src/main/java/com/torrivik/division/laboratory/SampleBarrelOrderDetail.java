/*
 * Shows one order linked to a sample barrel: its order number, its planned work, and one switch
 * per comment row, with an action button whose look depends on whether every row is approved.
 * Toggling a switch writes the approval into that row and recomputes the button state. A click on
 * the button does one of three things. If the order is already sampled, it returns through the
 * callback. If every row is approved, it marks the order sampled, saves the barrel through the
 * callback and returns. Otherwise it shows a dialog.
 */
package com.torrivik.division.laboratory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrivik.R;
import com.torrivik.api.models.CommentaarRegel;
import com.torrivik.api.models.MonsterVat;
import com.torrivik.api.models.MonsterVatGekoppeldeOrder;
import com.torrivik.helper.DialogHelper;
import com.torrivik.helper.ResourceHelper;
import com.torrivik.helper.SharedInstance;
import com.torrivik.lib.form.FormView;
import com.torrivik.lib.view.WMTextView;

public class SampleBarrelOrderDetail extends Fragment {
    @BindView(R.id.comment_rows)
    FormView commentRows;
    @BindView(R.id.action_btn)
    WMTextView actionBtn;
    @BindView(R.id.order_no)
    WMTextView orderNo;
    @BindView(R.id.planned_work)
    WMTextView plannedWork;
    @BindView(R.id.comment_rows_header)
    WMTextView commentRowsHeader;

    private MonsterVat monsterVat;
    private MonsterVatGekoppeldeOrder monsterVatGekoppeldeOrder;
    SampleBarrelCheck callback;
    /**
     * Recomputed on every approval change and used only to style the button; actionBtnClicked
     * counts the rows again itself.
     */
    private boolean canApproveOrder = false;

    /**
     * Returns this so it can be chained with setGekoppeldeOrder when the fragment is built.
     */
    public SampleBarrelOrderDetail setCallback(SampleBarrelCheck callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Both this and setCallback must be called before the view is created. A fragment the system
     * recreates has neither and builds no rows; the button handler dereferences the order, the
     * barrel and the callback without null checks.
     */
    public SampleBarrelOrderDetail setGekoppeldeOrder(MonsterVat monsterVat,MonsterVatGekoppeldeOrder monsterVatGekoppeldeOrder){
        this.monsterVatGekoppeldeOrder = monsterVatGekoppeldeOrder;
        this.monsterVat = monsterVat;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lab_sample_barrel_order_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before the early return, so view fields are set even when no order was
        // supplied.
        ButterKnife.bind(this, view);
        // SampleBarrelCheck shows a new overview in place of a recreated detail.
        if(monsterVatGekoppeldeOrder == null) return;

        // With zero rows the header is hidden, and the approval check later counts 0 of 0, so the
        // order counts as approvable.
        if(monsterVatGekoppeldeOrder.getCommentaarRegels().size() > 0){
            for(final CommentaarRegel commentaarRegel : monsterVatGekoppeldeOrder.getCommentaarRegels()){
                // With a null parent, layout attributes on the row layout's root element are
                // dropped; the row is sized by commentRows.addView instead.
                SwitchCompat switchCompat = (SwitchCompat) LayoutInflater.from(SharedInstance.getInstance().getContext()).inflate(R.layout.lab_sample_barrel_order_comment_row, null);
                switchCompat.setText(commentaarRegel.getCommentaarRegel());
                switchCompat.setChecked(commentaarRegel.isGeaccordeerd());
                // Only a row that is already approved on an already sampled order is locked;
                // unapproved rows stay toggleable even after sampling.
                if(monsterVatGekoppeldeOrder.isBemonsterd() && commentaarRegel.isGeaccordeerd()){
                    switchCompat.setEnabled(false);
                } else {
                    switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // The new state is stored on the row model, so both the recount here
                            // and the one in actionBtnClicked see it.
                            commentaarRegel.setGeaccordeerd(b);
                            checkIfOrderCanBeApprroved();
                        }
                    });
                }
                commentRows.addView( switchCompat );
            }
        } else {
            commentRowsHeader.setVisibility(View.GONE);
        }

        orderNo.setText( String.valueOf(monsterVatGekoppeldeOrder.getOrderNummer()));
        // An empty planned-work string shows "n.v.t." instead of a blank line.
        plannedWork.setText(monsterVatGekoppeldeOrder.getTeVerrichtenWerkzaamheden().length() > 0 ? monsterVatGekoppeldeOrder.getTeVerrichtenWerkzaamheden() : "n.v.t.");

        // Runs once after the rows are built, so the button starts in the right state before any
        // switch is touched.
        checkIfOrderCanBeApprroved();
    }

    /**
     * Counts approved rows and allows approval only when that count equals the total: 2 of 3 gives
     * false, 3 of 3 gives true, and 0 of 0 gives true.
     */
    private void checkIfOrderCanBeApprroved(){
        int accordeerCounter = 0;
        for(CommentaarRegel commentaarRegel : monsterVatGekoppeldeOrder.getCommentaarRegels()){
            if(commentaarRegel.isGeaccordeerd()){
                accordeerCounter ++;
            }
        }
        canApproveOrder = accordeerCounter == monsterVatGekoppeldeOrder.getCommentaarRegels().size();

        checkOrderStatus();
    }

    private void checkOrderStatus(){
        // Three states: not all rows approved gives a grey prompt; all approved and not yet
        // sampled gives a white "Bemonsteren"; all approved and sampled gives a primary-coloured
        // "Bemonsterd".
        if(canApproveOrder) {
            if(monsterVatGekoppeldeOrder.isBemonsterd()){
                actionBtn.setText("Bemonsterd");
                actionBtn.setTextColor( ResourceHelper.getColor(R.color.white));
                actionBtn.setBackgroundColor( ResourceHelper.getColor(R.color.colorPrimary));
            } else {
                actionBtn.setText("Bemonsteren");
                actionBtn.setTextColor( ResourceHelper.getColor(R.color.colorPrimary));
                actionBtn.setBackgroundColor( ResourceHelper.getColor(R.color.white));
            }
        } else {
            actionBtn.setText("Accepteer bovenstaande regels");
            actionBtn.setTextColor( ResourceHelper.getColor(R.color.colorPrimary));
            actionBtn.setBackgroundColor( ResourceHelper.getColor(R.color.grey));
        }
    }

    @OnClick(R.id.action_btn)
    public void actionBtnClicked(){
        // An order that is already sampled only closes the detail; nothing is saved.
        if(monsterVatGekoppeldeOrder.isBemonsterd()){
            callback.onBackPressed();
        } else {
            // The rule is the same as in checkIfOrderCanBeApprroved, but it is counted afresh from
            // the rows at click time.
            int accordeerCounter = 0;
            for(CommentaarRegel commentaarRegel : monsterVatGekoppeldeOrder.getCommentaarRegels()){
                if(commentaarRegel.isGeaccordeerd()){
                    accordeerCounter ++;
                }
            }
            if(accordeerCounter == monsterVatGekoppeldeOrder.getCommentaarRegels().size()){
                if(!monsterVatGekoppeldeOrder.isBemonsterd()){
                    monsterVatGekoppeldeOrder.bemonster();
                }
                // The barrel is saved before going back, so the order that was just marked sampled
                // is handed to the callback before the detail closes.
                callback.saveMonsterBarrel(monsterVat);
                callback.onBackPressed();
            } else {
                DialogHelper.showSimpleDialog("Kan niet bemonsteren", "Om te kunnen bemonsteren dienen alle commentaarregels geaccordeerd te worden.");
            }
        }
    }
}
