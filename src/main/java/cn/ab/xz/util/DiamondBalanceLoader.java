package cn.ab.xz.util;

public class DiamondBalanceLoader extends BaseLoader {

    /**
     * Requests the diamond balance; a successful result is posted through BaseLoader.
     */
    public static void loadDiamondBalance() {
        DiamondApi.getDiamondBalance(true, new DiamondBalanceCallback());
    }
}
