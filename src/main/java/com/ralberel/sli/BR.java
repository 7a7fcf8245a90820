/*
 * Holds integer ids for named binding variables and properties, numbered 0 to 47 with no gaps and
 * in ASCII order of their names, so code that passes one of these ids can refer to a slot by name
 * instead of by a literal number. Every value is a compile-time constant, so Java copies it into
 * each class that uses it; a changed number reaches another class only when that class is
 * recompiled.
 */
package com.ralberel.sli;

/**
 * A utility class for reading binding data
 */
public class BR {
  /**
   * Sits at 0, ahead of every named entry, because the leading underscore sorts before all
   * lowercase letters in ASCII.
   */
  public static final int _all = 0;

  public static final int actionCallClickListener = 1;

  public static final int actionListItem = 2;

  public static final int actionSignMailClickListener = 3;

  public static final int addContactClickListener = 4;

  public static final int backClickListener = 5;

  public static final int blockClickListener = 6;

  public static final int bodyClickListener = 7;

  public static final int callClickListener = 8;

  public static final int clickListener = 9;

  public static final int contact = 10;

  public static final int contactAddViewClickListener = 11;

  public static final int container = 12;

  public static final int createAccountClickListener = 13;

  public static final int deleteClickListener = 14;

  public static final int directoryItem = 15;

  public static final int emptyText = 16;

  public static final int encrypted = 17;

  public static final int footerClickListener = 18;

  public static final int headerText = 19;

  public static final int hintText = 20;

  public static final int info = 21;

  public static final int interpreterInfo = 22;

  public static final int isMuted = 23;

  public static final int isSpecialCharactersVisible = 24;

  public static final int item = 25;

  public static final int learnMoreOnClickListener = 26;

  public static final int lockIconClickListener = 27;

  public static final int loginClickListener = 28;

  public static final int messageItem = 29;

  public static final int onDialPadButtonClicked = 30;

  public static final int password = 31;

  public static final int passwordHelpClickListener = 32;

  public static final int phoneNumber = 33;

  public static final int playClickListener = 34;

  public static final int primaryText = 35;

  public static final int recentsDate = 36;

  public static final int recentsItem = 37;

  public static final int rowCallClickListener = 38;

  public static final int rowSignMailClickListener = 39;

  public static final int secondaryText = 40;

  public static final int showAnchoredHeader = 41;

  public static final int showHeader = 42;

  public static final int statusInfo = 43;

  public static final int username = 44;

  public static final int videoPrivacyEnabled = 45;

  /**
   * viewModel and viewmodel differ only in letter case and hold separate ids, 46 and 47; a capital
   * M sorts before a lowercase m, which is why viewModel comes first, and a caller using the wrong
   * spelling addresses a different slot.
   */
  public static final int viewModel = 46;

  public static final int viewmodel = 47;
}
