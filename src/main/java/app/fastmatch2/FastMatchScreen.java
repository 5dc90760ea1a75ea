package app.fastmatch2;

/**
 * The fast matching card as its activity holds it: the card shows the search and then the matched
 * user.
 */
public interface FastMatchScreen {
}
