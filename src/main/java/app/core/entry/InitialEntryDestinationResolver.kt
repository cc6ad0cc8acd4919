package app.core.entry

import app.ifttt.IftttSettingsModel
import com.ixtatix.entrycondition.Destination
import com.ixtatix.entrycondition.Feature
import com.ixtatix.entrycondition.Intro
import io.reactivex.Single

/** Where IFTTT opens: its management screen when the phone is registered with IFTTT, else its intro. */
class InitialEntryDestinationResolver(private val iftttSettingsModel: IftttSettingsModel) {
    fun resolve(): Single<Destination> = iftttSettingsModel.isRegistered().map { if (it) Feature else Intro }
}
