/*
 * Looks up the form, submit button and progress bar in a view tree and assigns them to the
 * activity's fields. It wires submit clicks to `saveValue`, and `unbind` releases all of it.
 */
package com.torrivik.division.production.tanker_wizard;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrivik.R;
import com.torrivik.lib.form.FormView;

public class LoadTankerStepSealCertificate_ViewBinding implements Unbinder {
  private LoadTankerStepSealCertificate target;

  private View view2131296810;

  public LoadTankerStepSealCertificate_ViewBinding(LoadTankerStepSealCertificate target) {
    // Uses the activity window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public LoadTankerStepSealCertificate_ViewBinding(final LoadTankerStepSealCertificate target,
      View source) {
    this.target = target;

    View view;
    target.form = Utils.findRequiredViewAsType(source, R.id.form, "field 'form'", FormView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitButton' and method 'saveValue'");
    target.submitButton = Utils.castView(view, R.id.submitBtn, "field 'submitButton'", Button.class);
    view2131296810 = view;
    // A debouncing listener so rapid repeated taps do not call `saveValue` several times in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveValue();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoadTankerStepSealCertificate target = this.target;
    // A second `unbind` throws because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.form = null;
    target.submitButton = null;
    target.progressBar = null;

    // Detaches the click listener so the button no longer calls back into the released activity.
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
  }
}
