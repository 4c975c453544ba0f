package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class Modular2upItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linLay2upItem;

  @NonNull
  public final LinearLayout linLay2upPairItem;

  @NonNull
  public final LinearLayout linLayModule2upItem;

  @NonNull
  public final View view;

  @NonNull
  public final View viewLine;

  private Modular2upItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linLay2upItem, @NonNull LinearLayout linLay2upPairItem,
      @NonNull LinearLayout linLayModule2upItem, @NonNull View view, @NonNull View viewLine) {
    this.rootView = rootView;
    this.linLay2upItem = linLay2upItem;
    this.linLay2upPairItem = linLay2upPairItem;
    this.linLayModule2upItem = linLayModule2upItem;
    this.view = view;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Modular2upItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Modular2upItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modular_2up_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Modular2upItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.linLay_2up_item;
      LinearLayout linLay2upItem = ViewBindings.findChildViewById(rootView, id);
      if (linLay2upItem == null) {
        break missingId;
      }

      id = R.id.linLay_2up_pair_item;
      LinearLayout linLay2upPairItem = ViewBindings.findChildViewById(rootView, id);
      if (linLay2upPairItem == null) {
        break missingId;
      }

      LinearLayout linLayModule2upItem = (LinearLayout) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new Modular2upItemLayoutBinding((LinearLayout) rootView, linLay2upItem,
          linLay2upPairItem, linLayModule2upItem, view, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
