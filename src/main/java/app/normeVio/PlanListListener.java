package app.normeVio;

/**
 * The sold-plans screen hosting a plan list: it shows the list's total and empties it before a
 * payment.
 */
public interface PlanListListener {
    void setPagination(int count, int tab);

    void clearList();
}
