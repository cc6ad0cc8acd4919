/*
 * Holds one program row; the icon is resolved lazily from rootView and R.id.programIconView on the
 * first getIcon call, and the same CircularButton is returned afterwards, so repeated binds skip
 * the lookup.
 */
package b.a.a.b.a.programchange;

import android.view.View;

import com.lehiso.remotelink.R;
import com.ixtatix.common.extensions.ChildViewLookup;
import com.ixtatix.ui.components.CircularButton;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgramViewHolder extends BaseProgramViewHolder {
  public final Lazy iconLazy;

  public final CircularButton getIcon() {
    return (CircularButton) this.iconLazy.getValue();
  }

  public ProgramViewHolder(View rootView, Function1<? super Integer, Unit> onProgramSelected) {
    super(rootView, onProgramSelected);
    this.iconLazy = LazyKt.lazy(new ChildViewLookup(rootView, R.id.programIconView));
  }
}
