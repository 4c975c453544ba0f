/*
 * Wraps the printsub_login3 layout, whose root is a ScrollView, and exposes its address-entry
 * EditTexts, an image, a LinearLayout and a nested header binding as final fields. Either inflate
 * overload builds the view tree and hands it to bind. bind looks up each required child by id and
 * calls the private constructor only when all are found, so a returned object never holds a null
 * view. If a child is missing, bind stops at the first failed lookup and throws a
 * NullPointerException naming that id. The root ScrollView is held twice: as rootView behind
 * getRoot and as the public scrollView field.
 */
package core2.maz.com.core2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import core2.maz.com.core2.R;

public final class PrintsubLogin3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText address1;

  @NonNull
  public final EditText address2;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText country;

  @NonNull
  public final EditText email3;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final ImageView imageLogin3;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final LinearLayout linLayPrintSub3;

  /**
   * Binding for the included header, built by HeaderPrintSubBinding.bind from the view with id
   * rel_print_sub_header; the header's own children are reached through it, not through fields of
   * this class.
   */
  @NonNull
  public final HeaderPrintSubBinding relPrintSubHeader;

  /**
   * Same object that getRoot returns; bind takes it from the root itself rather than from a child
   * lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final EditText state;

  @NonNull
  public final EditText zipCode;

  private PrintsubLogin3Binding(@NonNull ScrollView rootView, @NonNull EditText address1,
      @NonNull EditText address2, @NonNull EditText city, @NonNull EditText country,
      @NonNull EditText email3, @NonNull EditText firstName, @NonNull ImageView imageLogin3,
      @NonNull EditText lastName, @NonNull LinearLayout linLayPrintSub3,
      @NonNull HeaderPrintSubBinding relPrintSubHeader, @NonNull ScrollView scrollView,
      @NonNull EditText state, @NonNull EditText zipCode) {
    this.rootView = rootView;
    this.address1 = address1;
    this.address2 = address2;
    this.city = city;
    this.country = country;
    this.email3 = email3;
    this.firstName = firstName;
    this.imageLogin3 = imageLogin3;
    this.lastName = lastName;
    this.linLayPrintSub3 = linLayPrintSub3;
    this.relPrintSubHeader = relPrintSubHeader;
    this.scrollView = scrollView;
    this.state = state;
    this.zipCode = zipCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintsubLogin3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and its layout attributes get no
    // container to resolve against; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintsubLogin3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a false flag lets the inflater apply the parent's layout params while
    // still returning the inflated root itself, which bind needs; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.printsub_login3, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintsubLogin3Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id always holds the most recent lookup, so after a break it names the missing view: if
    // address1 and address2 are found but city is not, id is R.id.city and the message ends with a
    // name of the form package:id/city.
    missingId: {
      id = R.id.address1;
      EditText address1 = ViewBindings.findChildViewById(rootView, id);
      if (address1 == null) {
        break missingId;
      }

      id = R.id.address2;
      EditText address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.city;
      EditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.country;
      EditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = R.id.email3;
      EditText email3 = ViewBindings.findChildViewById(rootView, id);
      if (email3 == null) {
        break missingId;
      }

      id = R.id.firstName;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.imageLogin3;
      ImageView imageLogin3 = ViewBindings.findChildViewById(rootView, id);
      if (imageLogin3 == null) {
        break missingId;
      }

      id = R.id.lastName;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.linLay_printSub3;
      LinearLayout linLayPrintSub3 = ViewBindings.findChildViewById(rootView, id);
      if (linLayPrintSub3 == null) {
        break missingId;
      }

      id = R.id.rel_print_sub_header;
      View relPrintSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (relPrintSubHeader == null) {
        break missingId;
      }
      HeaderPrintSubBinding binding_relPrintSubHeader = HeaderPrintSubBinding.bind(relPrintSubHeader);

      // Cast without a lookup; a root that is not a ScrollView fails here with a
      // ClassCastException, after the earlier lookups have already succeeded.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.state;
      EditText state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.zipCode;
      EditText zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      return new PrintsubLogin3Binding((ScrollView) rootView, address1, address2, city, country,
          email3, firstName, imageLogin3, lastName, linLayPrintSub3, binding_relPrintSubHeader,
          scrollView, state, zipCode);
    }
    // Turns the numeric id back into its resource name so the exception reports a readable view
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
