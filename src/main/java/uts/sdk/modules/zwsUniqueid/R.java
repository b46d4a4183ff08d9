package uts.sdk.modules.zwsUniqueid;

public final class R {
    private R() {}
}
