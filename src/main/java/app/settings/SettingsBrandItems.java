package app.settings;

import java.util.List;

/** The settings rows of the brand's own features, shown after the common ones. */
public interface SettingsBrandItems {
    List<SettingsItem> getItems();
}
