package welnoro;

public final class R {
    private R() {
    }

}
