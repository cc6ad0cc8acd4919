/*
 * Supplies a pair-status change stream, a combined paired-status value and two day-duration labels
 * to ConnectionStatusProvider consumers, all built once in the constructor from a
 * BleServiceRepository. The change stream is the repository's pairStatusChanges passed through a
 * PairStatusMapper that holds the repository, then PairStatusFilter.statusFilter, then one further
 * step. The paired value combines getPairedStatus for the LEFT and RIGHT sides through a
 * PairStatusZipper. The stream getters return the stored fields rather than building new ones,
 * while the labels are read from the held Context on each call.
 */
package app.ble.pairing;

import android.content.Context;

import com.lehiso.remotelink.R;
import com.ixtatix.ble.BleServiceRepository;
import com.ixtatix.domain.Side;

import core.service.PairStatusFilter;
import core.service.PairStatusMapper;
import core.service.PairStatusZipper;
import app.resources2.ConnectionStatusProvider;

import f0.b.e;
import f0.b.t;

import h0.k.b.g;

public final class PairStatusSource implements ConnectionStatusProvider {
    public final e<Boolean> pairStatusChanges;
    public final t<Boolean> pairedStatusSingle;
    /**
     * Kept only so the label getters can resolve string resources.
     */
    public final Context context;

    public PairStatusSource(Context context, BleServiceRepository bleServiceRepository) {
        g.d(context, "context");
        g.d(bleServiceRepository, "bleServiceRepository");
        this.context = context;
        // The mapper is handed the repository itself, not just the stream it maps.
        e statusChanges = bleServiceRepository.pairStatusChanges.e(new PairStatusMapper<>(bleServiceRepository));
        g.a(statusChanges, "pairStatusChanges\n      …onState(it)\n            }");
        e distinctChanges = statusChanges.d(PairStatusFilter.statusFilter).a();
        g.a(distinctChanges, "connectionPairStatusChan…  .distinctUntilChanged()");
        this.pairStatusChanges = distinctChanges;
        // LEFT is passed before RIGHT, so the zipper receives the two sides in that order.
        t zipped = t.a(bleServiceRepository.getPairedStatus(Side.LEFT), bleServiceRepository.getPairedStatus(Side.RIGHT), new PairStatusZipper());
        g.a(zipped, "Single.zip(s1, s2, BiFun…-> zipper.invoke(t, u) })");
        this.pairedStatusSingle = zipped;
    }

    @Override
    public e<Boolean> getPairStatusChanges() {
        return pairStatusChanges;
    }

    @Override
    public t<Boolean> getPairedStatusSingle() {
        return pairedStatusSingle;
    }

    @Override
    public String getMhdDayMinLabel() {
        String string = context.getResources().getString(R.string.mhd_day_min);
        g.a(string, "context.resources.getString(R.string.mhd_day_min)");
        return string;
    }

    @Override
    public String getMhdDayHourLabel() {
        String string = context.getResources().getString(R.string.mhd_day_hourchar);
        g.a(string, "context.resources.getStr….string.mhd_day_hourchar)");
        return string;
    }
}
