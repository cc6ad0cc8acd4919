package app.settings;

import android.content.Context;
import android.view.View;

import app.demo.services.DemoServiceBundle;

import com.lehiso.remotelink.R;
import com.ixtatix.remotecontrol.presentation.settings.SettingsConfiguration;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Supplies the brand-specific settings rows. The lorranor row is built once here and the same
 * instance is returned by every getItems call.
 */
public final class SettingsBrandItemsImpl implements SettingsBrandItems {
    public final SettingsPresenter presenter;
    public final SettingsItem lorranorItem;

    public SettingsBrandItemsImpl(Context context, SettingsPresenter settingsPresenter) {
        this.presenter = settingsPresenter;
        String title = context.getString(R.string.settings_label_hcptinnitusview);
        this.lorranorItem = new SettingsItem.NavigationItem(title, null, 0, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A click on the row is passed to the presenter as the HcpLorranorView element.
                SettingsBrandItemsImpl.this.presenter.handleElementClick(SettingsConfiguration.SettingsEvent.LorranorOverview.INSTANCE);
            }
        }, null, 22);
    }

    @Override
    public List<SettingsItem> getItems() {
        // The row is shown only when demo mode is off and the stored "lorranor_programs_available"
        // flag is true. A missing flag counts as false, so the result is an empty list.
        DemoServiceBundle lorranorAvailabilityModel = this.presenter.lorranorAvailabilityModel;
        return !lorranorAvailabilityModel.applicationModeProvider.isInDemoMode()
                && lorranorAvailabilityModel.lorranorRepository.sharedPreferences.getBoolean("lorranor_programs_available", false)
                ? CollectionsKt.listOf(this.lorranorItem) : EmptyList.INSTANCE;
    }
}
