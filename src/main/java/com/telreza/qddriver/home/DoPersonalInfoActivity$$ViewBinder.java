/*
 * Connects the personal-info layout to its activity. bind looks up each required view by id, casts
 * it into the matching field of the target, and for seven of them installs a click listener that
 * forwards to the single onViewClicked handler, which then switches on the view id. unbind clears
 * the same eleven fields. bind must run after the layout is inflated, because every lookup is
 * required.
 */
package com.telreza.qddriver.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.telreza.qddriver.R;

public class DoPersonalInfoActivity$$ViewBinder<T extends com.telreza.qddriver.home.DoPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when source has no view with this id; the description
    // string goes into that error so it names the field and method that needed the view.
    view = finder.findRequiredView(source, R.id.info_back, "field 'infoBack' and method 'onViewClicked'");
    // castView casts the found view to the declared type of infoBack and reports a described
    // error, with the same kind of message, when the layout holds a view of another type.
    target.infoBack = finder.castView(view, R.id.info_back, "field 'infoBack'");
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a fast
    // double tap on back or next reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text inputs only get their field set; no listener is attached because onViewClicked does not
    // handle them.
    view = finder.findRequiredView(source, R.id.et_driver_name, "field 'etDriverName'");
    target.etDriverName = finder.castView(view, R.id.et_driver_name, "field 'etDriverName'");
    view = finder.findRequiredView(source, R.id.et_driver_ID, "field 'etDriverID'");
    target.etDriverID = finder.castView(view, R.id.et_driver_ID, "field 'etDriverID'");
    view = finder.findRequiredView(source, R.id.ll_ID_card, "field 'llIDCard' and method 'onViewClicked'");
    target.llIDCard = finder.castView(view, R.id.ll_ID_card, "field 'llIDCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ID_card_view, "field 'IDCardView' and method 'onViewClicked'");
    target.IDCardView = finder.castView(view, R.id.ID_card_view, "field 'IDCardView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_drive_Card, "field 'tvDriveCard'");
    target.tvDriveCard = finder.castView(view, R.id.tv_drive_Card, "field 'tvDriveCard'");
    // The date row gets a click listener, while tvDriveCard itself only gets its field, since the
    // activity reacts to the row and reads the text view.
    view = finder.findRequiredView(source, R.id.ll_drive_card_time, "field 'llDriveCardTime' and method 'onViewClicked'");
    target.llDriveCardTime = finder.castView(view, R.id.ll_drive_card_time, "field 'llDriveCardTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_drive_card, "field 'llDriveCard' and method 'onViewClicked'");
    target.llDriveCard = finder.castView(view, R.id.ll_drive_card, "field 'llDriveCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drive_card_view, "field 'driveCardView' and method 'onViewClicked'");
    target.driveCardView = finder.castView(view, R.id.drive_card_view, "field 'driveCardView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup is independent, so this field being bound last has no effect on the others.
    view = finder.findRequiredView(source, R.id.et_driver_caed_ID, "field 'etDriverCaedID'");
    target.etDriverCaedID = finder.castView(view, R.id.et_driver_caed_ID, "field 'etDriverCaedID'");
  }

  /**
   * Nulling the fields drops the activity's references to the views; the listeners set in bind
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.infoBack = null;
    target.etDriverName = null;
    target.etDriverID = null;
    target.llIDCard = null;
    target.IDCardView = null;
    target.tvDriveCard = null;
    target.llDriveCardTime = null;
    target.llDriveCard = null;
    target.driveCardView = null;
    target.nextBtn = null;
    target.etDriverCaedID = null;
  }
}
