package de.fensalia.sandmann;

public final class BuildConfig {

	public static final boolean DEBUG = false;

	public static final String APPLICATION_ID = "de.fensalia.sandmann";

	public static final String BUILD_TYPE = "release";

	public static final int VERSION_CODE = 800450;

	public static final String VERSION_NAME = "36.0.0";

}
