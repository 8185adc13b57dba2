package cn.ab.xz.util;

public class DiamondBalanceLoader extends ObserverRegistry {

    /**
     * Requests the diamond balance; a successful result is posted through ObserverRegistry.
     */
    public static void loadDiamondBalance() {
        DiamondApi.getDiamondBalance(true, new DiamondBalanceCallback());
    }
}
