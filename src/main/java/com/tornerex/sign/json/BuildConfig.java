package com.tornerex.sign.json;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.tornerex.sign.json";
  public static final String BUILD_TYPE = "release";
  public static final String COMMIT_DATE = "Monday, 19\u00a0Jan\u00a02026,\u00a010:17";
  public static final String COMMIT_ID = "e97f8ef57e076417bf1868bc01c160da6200d808";
  public static final boolean DEBUG = false;
  public static final String GIT_BRANCH_NAME = "-RC";
  public static final String GIT_USER_NAME = "'Alex Example'";
  public static final String KEY_ENVIRONMENT = "PROD";
  public static final String RELEASE_DATE = "Senin,\u00a019\u00a0Januari\u00a02026\u00a010:29:16";
  public static final String VERSION_NAME = "1.5.2-emc";
  public static final int VERSION_CODE = 20;
}
