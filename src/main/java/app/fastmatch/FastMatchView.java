/*
 * Receives the coin balance and match price for display.
 */
package app.fastmatch;

public interface FastMatchView {

    void setCoin(int coin);

    void setPrice(String price);
}
