/*
 * Holds one signpost as immutable data: an id, a ColorInfo with five integer codes and a road
 * class, and an ordered list of SignpostData rows. Each row is placed by row and column and
 * carries text, route-shield fields and enum tags. All three classes follow one pattern. Their
 * constructors reject null for each non-null reference parameter through Kotlin Intrinsics before
 * storing anything, and equals, hashCode and toString cover every field. Equality cascades:
 * SignpostInfo compares its ColorInfo and its list through their own equals, and the list compares
 * its SignpostData elements in order.
 */
package com.sysator.guidance.model;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Information about signpost on maneuver
 * @property id Identifier of the signpost
 * @property colorInfo [ColorInfo] Colors to render signpost with
 * @property dataList [List](SignpostData) Information about lines to display on signpost
 */
public final class SignpostInfo implements Serializable {
@NotNull private final String id;
@NotNull private final SignpostInfo.ColorInfo colorInfo;
/**
 * The caller's list is kept as given, so a later change to that list shows through getDataList,
 * equals and hashCode. Serializing works only if the list object is itself serializable.
 */
@NotNull private final List<SignpostInfo.SignpostData> dataList;

@NotNull
public final String getId() {
   return this.id;
}

@NotNull
public final SignpostInfo.ColorInfo getColorInfo() {
   return this.colorInfo;
}

@NotNull
public final List<SignpostInfo.SignpostData> getDataList() {
   return this.dataList;
}

/**
 * The three checks run before any assignment, so a null argument throws before a field is set.
 */
public SignpostInfo(@NotNull String id, @NotNull SignpostInfo.ColorInfo colorInfo, @NotNull List<SignpostInfo.SignpostData> dataList) {
   super();
   Intrinsics.checkParameterIsNotNull(id, "id");
   Intrinsics.checkParameterIsNotNull(colorInfo, "colorInfo");
   Intrinsics.checkParameterIsNotNull(dataList, "dataList");
   this.id = id;
   this.colorInfo = colorInfo;
   this.dataList = dataList;
}

@Override
@NotNull
   public String toString() {
      return "SignpostInfo(id=" + this.id + ", colorInfo=" + this.colorInfo + ", dataList=" + this.dataList + ")";
}

@Override
public int hashCode() {
      // Folds the field hashes as (h(id) * 31 + h(colorInfo)) * 31 + h(dataList). For example,
      // hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026. The colorInfo part includes an enum hash,
      // which is identity-based, so the value can differ between runs and should not be persisted.
      return ((this.id != null?this.id.hashCode():0) * 31 + (this.colorInfo != null?this.colorInfo.hashCode():0)) * 31 + (this.dataList != null?this.dataList.hashCode():0);
}

@Override
public boolean equals(@Nullable Object o) {
      // Identity returns true at once. Null or another type fails instanceof and falls through to
      // false. A match needs all three fields equal, with the list compared element by element in
      // order.
      if(this != o) {
         if(o instanceof SignpostInfo) {
            SignpostInfo other = (SignpostInfo)o;
            if(Intrinsics.areEqual((Object)this.id, (Object)other.id) && Intrinsics.areEqual(this.colorInfo, other.colorInfo) && Intrinsics.areEqual(this.dataList, other.dataList)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

/**
 * Value object for the signpost's colors: five int codes plus a road class. Only classification is
 * null-checked, since the ints cannot be null.
 */
public static final class ColorInfo implements Serializable {
@NotNull private final SignpostInfo.ColorInfo.RoadClass classification;

public ColorInfo(int countryCode, int resourceID, int backgroundColor, int textColor, int borderColor, @NotNull SignpostInfo.ColorInfo.RoadClass classification) {
   super();
   Intrinsics.checkParameterIsNotNull(classification, "classification");
   this.countryCode = countryCode;
   this.resourceID = resourceID;
   this.backgroundColor = backgroundColor;
   this.textColor = textColor;
   this.borderColor = borderColor;
   this.classification = classification;
}

@Override
@NotNull
   public String toString() {
      return "Colors(countryCode=" + this.countryCode + ", resourceId=" + this.resourceID + ", backgroundColor=" + this.backgroundColor + ", textColor=" + this.textColor + ", borderColor=" + this.borderColor + ", classification=" + this.classification + ")";
}

@Override
public int hashCode() {
      // Folds the five ints in declaration order with multiplier 31, then the road class; int
      // overflow simply wraps. For example, codes 1, 0, 0, 0, 0 with a classification hash h give
      // 31^5 + h = 28629151 + h.
      return (((((this.countryCode * 31 + this.resourceID) * 31 + this.backgroundColor) * 31 + this.textColor) * 31 + this.borderColor) * 31 + (this.classification != null?this.classification.hashCode():0));
}

@Override
public boolean equals(@Nullable Object o) {
      if(this != o) {
         if(o instanceof SignpostInfo.ColorInfo) {
            SignpostInfo.ColorInfo other = (SignpostInfo.ColorInfo)o;
            if((this.countryCode == other.countryCode) && (this.resourceID == other.resourceID) && (this.backgroundColor == other.backgroundColor) && (this.textColor == other.textColor) && (this.borderColor == other.borderColor) && Intrinsics.areEqual(this.classification, other.classification)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

private final int countryCode;
private final int resourceID;
private final int backgroundColor;
private final int textColor;
private final int borderColor;

   /**
    * The constructor refuses null here, so every ColorInfo carries one of these two values.
    */
   public static enum RoadClass {
      MOTORWAY,
      LOCAL
   }
}

/**
 * One line of signpost content, placed by row and col. It holds a text with its TextType,
 * route-shield data, a connection, a direction and a pictogram code.
 */
public static final class SignpostData implements Serializable {
private final int row;
private final int col;
@NotNull
private final SignpostInfo.SignpostData.ConnectionType connection;
@NotNull
private final SignpostInfo.SignpostData.Direction directional;
private final boolean ambiguous;
private final int languagePriority;
@NotNull
private final SignpostInfo.SignpostData.TextType textType;
@NotNull
private final String text;
private final int routeNumberShieldId;
/**
 * This is the only nullable field of the class, so a missing priority is null rather than a
 * number. equals treats two nulls as equal.
 */
@Nullable
private final Long routeNumberShieldPriority;
@NotNull
private final String routeNumber;
@NotNull
private final String routeShieldNumber;
@NotNull
private final String routeName;
@NotNull
private final String extendedRouteName;
private final int pictogram;

public final int getRow() {
   return this.row;
}

public final int getCol() {
   return this.col;
}

@NotNull
public final SignpostInfo.SignpostData.Direction getDirectional() {
   return this.directional;
}

public final int getLanguagePriority() {
   return this.languagePriority;
}

@NotNull
public final SignpostInfo.SignpostData.TextType getTextType() {
   return this.textType;
}

@NotNull
public final String getText() {
   return this.text;
}

public final int getRouteNumberShieldId() {
   return this.routeNumberShieldId;
}

@Nullable
public final Long getRouteNumberShieldPriority() {
   return this.routeNumberShieldPriority;
}

@NotNull
public final String getRouteNumber() {
   return this.routeNumber;
}

@NotNull
public final String getRouteShieldNumber() {
   return this.routeShieldNumber;
}

/**
 * There are fifteen positional parameters, several sharing a type (int or String), so swapping two
 * of them still compiles. The eight non-null reference parameters are checked before any field is
 * set.
 */
public SignpostData(int row, int col, @NotNull SignpostInfo.SignpostData.ConnectionType connection, @NotNull SignpostInfo.SignpostData.Direction directional, boolean ambiguous, int languagePriority, @NotNull SignpostInfo.SignpostData.TextType textType, @NotNull String text, int routeNumberShieldId, @Nullable Long routeNumberShieldPriority, @NotNull String routeNumber, @NotNull String routeShieldNumber, @NotNull String routeName, @NotNull String extendedRouteName, int pictogram) {
   super();
   Intrinsics.checkParameterIsNotNull(connection, "connection");
   Intrinsics.checkParameterIsNotNull(directional, "directional");
   Intrinsics.checkParameterIsNotNull(textType, "textType");
   Intrinsics.checkParameterIsNotNull(text, "text");
   Intrinsics.checkParameterIsNotNull(routeNumber, "routeNumber");
   Intrinsics.checkParameterIsNotNull(routeShieldNumber, "routeShieldNumber");
   Intrinsics.checkParameterIsNotNull(routeName, "routeName");
   Intrinsics.checkParameterIsNotNull(extendedRouteName, "extendedRouteName");
   this.row = row;
   this.col = col;
   this.connection = connection;
   this.directional = directional;
   this.ambiguous = ambiguous;
   this.languagePriority = languagePriority;
   this.textType = textType;
   this.text = text;
   this.routeNumberShieldId = routeNumberShieldId;
   this.routeNumberShieldPriority = routeNumberShieldPriority;
   this.routeNumber = routeNumber;
   this.routeShieldNumber = routeShieldNumber;
   this.routeName = routeName;
   this.extendedRouteName = extendedRouteName;
   this.pictogram = pictogram;
}

@Override
@NotNull
   public String toString() {
      return "SignpostData(row=" + this.row + ", col=" + this.col + ", connection=" + this.connection + ", directional=" + this.directional + ", ambiguous=" + this.ambiguous + ", languagePriority=" + this.languagePriority + ", textType=" + this.textType + ", text=" + this.text + ", routeNumberShieldId=" + this.routeNumberShieldId + ", routeNumberShieldPriority=" + this.routeNumberShieldPriority + ", routeNumber=" + this.routeNumber + ", routeShieldNumber=" + this.routeShieldNumber + ", routeName=" + this.routeName + ", extendedRouteName=" + this.extendedRouteName + ", pictogram=" + this.pictogram + ")";
}

@Override
public int hashCode() {
      // Starts the 31-multiplier fold with row and col. For row 1 and col 2 this holds (1 * 31 +
      // 2) * 31 = 1023 before connection is added.
      int result = (this.row * 31 + this.col) * 31;
      SignpostInfo.SignpostData.ConnectionType hashCode1 = this.connection;
      result = ((result + (hashCode1 != null?hashCode1.hashCode():0)) * 31 + (this.directional != null?this.directional.hashCode():0)) * 31;
      // The boolean contributes 1 when true and 0 when false.
      int hashCode2 = this.ambiguous?1:0;
      // Adds the remaining fields in declaration order. Any field added to the class must be added
      // both here and in equals to keep them consistent.
      return ((((((((((result + hashCode2) * 31 + this.languagePriority) * 31 + (this.textType != null?this.textType.hashCode():0)) * 31 + (this.text != null?this.text.hashCode():0)) * 31 + this.routeNumberShieldId) * 31 + (this.routeNumberShieldPriority != null?this.routeNumberShieldPriority.hashCode():0)) * 31 + (this.routeNumber != null?this.routeNumber.hashCode():0)) * 31 + (this.routeShieldNumber != null?this.routeShieldNumber.hashCode():0)) * 31 + (this.routeName != null?this.routeName.hashCode():0)) * 31 + (this.extendedRouteName != null?this.extendedRouteName.hashCode():0)) * 31 + this.pictogram;
}

@Override
public boolean equals(@Nullable Object o) {
      if(this != o) {
         if(o instanceof SignpostInfo.SignpostData) {
            SignpostInfo.SignpostData other = (SignpostInfo.SignpostData)o;
            // Primitives are compared with ==, and references through Intrinsics.areEqual, which
            // accepts nulls. The && chain stops at the first differing field.
            if((this.row == other.row) && (this.col == other.col) && Intrinsics.areEqual(this.connection, other.connection) && Intrinsics.areEqual(this.directional, other.directional) && (this.ambiguous == other.ambiguous) && (this.languagePriority == other.languagePriority) && Intrinsics.areEqual(this.textType, other.textType) && Intrinsics.areEqual((Object)this.text, (Object)other.text) && (this.routeNumberShieldId == other.routeNumberShieldId) && Intrinsics.areEqual(this.routeNumberShieldPriority, other.routeNumberShieldPriority) && Intrinsics.areEqual((Object)this.routeNumber, (Object)other.routeNumber) && Intrinsics.areEqual((Object)this.routeShieldNumber, (Object)other.routeShieldNumber) && Intrinsics.areEqual((Object)this.routeName, (Object)other.routeName) && Intrinsics.areEqual((Object)this.extendedRouteName, (Object)other.extendedRouteName) && (this.pictogram == other.pictogram)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

/**
 * The constructor rejects a null directional, so NONE is the value left for a row without a
 * compass direction.
 */
public static enum Direction {
   NONE,
   NORTH,
   EAST,
   SOUTH,
   WEST
}

/**
 * As with Direction, null is refused, so NONE is the value for a row whose text has no particular
 * kind.
 */
public static enum TextType {
   NONE,
   NAMED_PLACE,
   OTHER_DESTINATIONS,
   EXIT_NUMBER,
   EXIT_NAME,
   STREET_NAME
}

/**
 * The constructor requires a non-null connection, so NONE is the value when no connection type
 * applies.
 */
public static enum ConnectionType {
   NONE,
   TOWARDS,
   BRANCH,
   EXIT
}
}
}
