/*
 * Backs a RecyclerView row of hearing-aid program buttons, one per entry in items, which may
 * include a blank placeholder entry. onCreateViewHolder always inflates the same item layout into
 * a ProgramViewHolder. onBindViewHolder styles it from the entry, the active program id and the
 * enabled and blinking flags. Tapping an inactive program goes through a ProgramClickListener
 * built with the holder and entry, while the active one is checked and not clickable. The flag
 * setters only store values, so their effect appears on the next bind.
 */
package b.a.a.b.a.programchange;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.drawable.IndexedProgramIcon;
import app.ui.drawable.NoiseProgramIcon;
import app.ui.drawable.ProgramIconProvider;
import app.ui.drawable.SpeechProgramIcon;
import app.ui.drawable.StandardProgramIcon;
import app.ui.drawable.LorranorProgramIcon;

import com.lehiso.remotelink.R;
import com.ixtatix.domain.ProgramType;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramChangeAdapter extends RecyclerView.Adapter {
  public final Function1<Integer, Unit> onProgramSelected;

  /**
   * Entries in display order; bind and indexOfProgram both read positions from this list, and it
   * may hold ProgramItemViewModel.EMPTY as a blank slot.
   */
  public final ArrayList<ProgramItemViewModel> items;

  public int previousActiveProgramId;
  /**
   * Starts at -1, which matches no entry unless some entry carries that id.
   */
  public int activeProgramId;
  public boolean enabled;
  public boolean blinking;

  public ProgramChangeAdapter(Function1<? super Integer, Unit> onProgramSelected) {
    this.onProgramSelected = (Function1<Integer, Unit>) onProgramSelected;
    this.items = new ArrayList<>();
    this.previousActiveProgramId = -1;
    this.activeProgramId = -1;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final boolean isBlinking() {
    return this.blinking;
  }

  public final void setBlinking(boolean blinking) {
    this.blinking = blinking;
  }

  /**
   * Adapter position of the active program, or -1 when no entry has its id.
   */
  public final int getActiveIndex() {
    return indexOfProgram(this.activeProgramId);
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BaseProgramViewHolder viewHolder = (BaseProgramViewHolder) holder;
    ProgramItemViewModel program = this.items.get(position);
    // Holders are recycled, so a pulse started for an earlier active program is cleared before the
    // row is rebound.
    viewHolder.rootView.clearAnimation();
    if (Intrinsics.areEqual(program, ProgramItemViewModel.EMPTY)) {
      ProgramViewHolder programHolder = (ProgramViewHolder) viewHolder;
      b.h.a.b.d.m.p.ViewHelpers.setVisible(programHolder.getIcon(), false, View.INVISIBLE);
      // Replacing the listener keeps a recycled holder from firing the click handler of the
      // program it showed before.
      programHolder.getIcon().setOnClickListener(EmptyProgramClickListener.INSTANCE);
    } else {
      // The active entry is shown checked and made unclickable, so it cannot be selected again.
      boolean isActive = program.programId == activeProgramId;
      ProgramViewHolder programHolder = (ProgramViewHolder) viewHolder;
      b.h.a.b.d.m.p.ViewHelpers.setVisible(programHolder.getIcon(), true, 0, 2);
      programHolder.getIcon().setChecked(isActive);
      programHolder.getIcon().setClickable(!isActive);
      AppCompatImageButton button = programHolder.getIcon();
      ProgramType type = program.type;
      int programId = program.programId;
      ProgramIconProvider icon;
      // Only indexed and standard icons use the program id.
      switch (type) {
        case HEARING_AID_INDEXED_PROGRAM:
          icon = new IndexedProgramIcon(programId);
          break;
        case HEARING_AID_PROGRAM:
          icon = new StandardProgramIcon(programId);
          break;
        case HEARING_AID_SPEECH_PROGRAM:
          icon = new SpeechProgramIcon();
          break;
        case HEARING_AID_NOISE_PROGRAM:
          icon = new NoiseProgramIcon();
          break;
        case HEARING_AID_LORRANOR_PROGRAM:
          icon = new LorranorProgramIcon();
          break;
        default:
          // Any program type not listed in this switch fails the bind.
          throw new NoWhenBranchMatchedException();
      }
      button.setImageResource(icon.getIconRes());
      // Only inactive entries get a new click listener.
      if (!isActive) {
        programHolder.getIcon().setOnClickListener(new ProgramClickListener(programHolder, program));
      } else if (blinking) {
        // The active program pulses its alpha endlessly while blinking is on.
        View itemView = programHolder.rootView;
        LinearInterpolator interpolator = new LinearInterpolator();
        // Alpha goes from 1.0 to 0.35 in 400 ms, then reverses and repeats forever, so one full
        // pulse lasts 800 ms.
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.35F);
        animation.setDuration(400L);
        animation.setInterpolator(interpolator);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        itemView.startAnimation(animation);
      }
      // Applied last, so the enabled flag governs every non-placeholder icon whether or not it is
      // active.
      programHolder.getIcon().setEnabled(enabled);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored, so every holder is a ProgramViewHolder and the casts in
    // onBindViewHolder hold.
    View view = b.h.a.b.d.m.p.ViewHelpers.inflate(parent, R.layout.program_change_item_view);
    return new ProgramViewHolder(view, this.onProgramSelected);
  }

  /**
   * Linear scan returning the position of the first entry with this id; duplicates resolve to the
   * earliest one, and a missing id gives -1.
   */
  public final int indexOfProgram(int programId) {
    Iterator<ProgramItemViewModel> iterator = this.items.iterator();
    int index = 0;
    while (iterator.hasNext()) {
      if (iterator.next().programId == programId) {
        return index;
      }
      index++;
    }
    return -1;
  }
}
