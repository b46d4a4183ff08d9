package uts.sdk.modules.idlerPath;

public final class R {
    private R() {}
}
