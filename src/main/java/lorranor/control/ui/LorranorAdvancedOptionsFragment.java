/*
 * Inflates the advanced-options bottom sheet and, once its view exists, connects it to the
 * presenters. onViewCreated finds the options view and sets it as the view of both the options
 * presenter and that presenter's band-attenuation presenter. Attenuation changes then flow from
 * the view into the band-attenuation presenter. The close button asks the presenter's dismiss
 * handler to close the sheet, and a global layout listener is registered on the root view.
 */
package lorranor.control.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources3.BaseBottomSheetFragment;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.lorranor.LorranorAdvancedOptionsPresenter;
import com.ixtatix.remotecontrol.presentation.lorranor.LorranorAdvancedOptionsView;
import com.ixtatix.remotecontrol.presentation.lorranor.LorranorBandAttenuationPresenter;
import com.ixtatix.remotecontrol.presentation.lorranor.BandAttenuationChangeHandler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet for the advanced lorranor options. presenter must be assigned before onViewCreated
 * runs, or getPresenter throws.
 */
public final class LorranorAdvancedOptionsFragment extends BaseBottomSheetFragment {
    public LorranorAdvancedOptionsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Passing false inflates against the parent's layout params without attaching, so the
        // returned root is handed back for the bottom sheet to attach.
        return layoutInflater.inflate(R.layout.layout_lorranor_advanced_options_bottom_sheet, viewGroup, false);
    }

    @Override
    public void onDetachView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        LorranorAdvancedOptionsView lorranorAdvancedOptionsView = view.findViewById(R.id.lorranorAdvanceOptionsView);
        LorranorAdvancedOptionsPresenter lorranorAdvancedOptionsPresenter = getPresenter();
        Intrinsics.checkExpressionValueIsNotNull(lorranorAdvancedOptionsView, "advancedView");
        if (lorranorAdvancedOptionsPresenter == null) {
            throw null;
        }
        Intrinsics.checkParameterIsNotNull(lorranorAdvancedOptionsView, "lorranorAdvancedOptionsView");
        // Both presenters share the same options view, and each is given it before the change
        // handler is installed, so callbacks from the view find a view already set.
        lorranorAdvancedOptionsPresenter.view = lorranorAdvancedOptionsView;
        LorranorBandAttenuationPresenter bandAttenuationPresenter = lorranorAdvancedOptionsPresenter.bandAttenuationPresenter;
        bandAttenuationPresenter.view = lorranorAdvancedOptionsView;
        // Attenuation edits in the view are routed through BandAttenuationChangeHandler to the
        // band-attenuation presenter, not to the options presenter.
        lorranorAdvancedOptionsView.setOnBandAttenuationChanged(new BandAttenuationChangeHandler(bandAttenuationPresenter));
        view.findViewById(R.id.lorranorCloseButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                // The presenter is read again at click time, so a presenter reassigned after setup
                // is the one whose dismiss handler runs.
                LorranorAdvancedOptionsFragment.this.getPresenter().dismissHandler.dismiss();
            }
        });
        // The root view is passed twice along with the fragment, giving the layout listener both
        // the view to observe and the fragment it belongs to.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new AdvancedOptionsLayoutListener(view, this, view));
    }

    @Override
    public LorranorAdvancedOptionsPresenter getPresenter() {
        LorranorAdvancedOptionsPresenter lorranorAdvancedOptionsPresenter = this.presenter;
        if (lorranorAdvancedOptionsPresenter != null) {
            return lorranorAdvancedOptionsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }
}
