/*
 * Runs several single-item and list sources together and reports one combined outcome once every
 * one has answered. All member callbacks share the counter and isError fields, so the group result
 * is known only after the last of them fires. Sources are started in the order they were added,
 * single-item sources first.
 */
package prod.lemondev.gralpy.model.base;

import java.util.ArrayList;

public class FetchGroup {

    private ArrayList<ListDataSource> listListDataSources;
    private ArrayList<DataSource> listDataSources;
    private boolean isError=false;
    private int counter=0;

    public FetchGroup() {
        this.listListDataSources = new ArrayList<>();
        this.listDataSources = new ArrayList<>();
    }

    public void addListDataSource(ListDataSource listDataSource) {
        listListDataSources.add(listDataSource);
    }

    public void addDataSource(DataSource dataSource) {
        listDataSources.add(dataSource);
    }

    /**
     * Index follows the order of addDataSource calls; an out-of-range index throws.
     */
    public DataSource getDataSource(int i) {
        return listDataSources.get(i);
    }

    public ListDataSource getListDataSource(int i) {
        return listListDataSources.get(i);
    }

    /**
     * counter is raised before each fetch starts, so it reaches 0 only after the last answer. One
     * failure makes the whole group report false; each fetch starts without one. An empty group
     * never calls groupCallback.
     */
    public void fetch(final IFetchGroupDataSourceCallback groupCallback) {
        isError = false;
        for (int i = 0; i < listDataSources.size(); i++) {
            counter++;
            listDataSources.get(i).fetchData(new DataSourceCallback() {
                @Override
                public void fetchCompleted(boolean success, int errorCode, int responseSize) {
                    counter--;
                    // Once set, isError stays true for the rest of this round, so a later success
                    // cannot clear it.
                    if (!success) isError = true;
                    if (counter == 0) groupCallback.fetchGroupCompleted(!isError);
                }
            });
        }

        for (int i = 0; i < listListDataSources.size(); i++) {
            counter++;
            // List sources use fetch, the first-page load, so each group fetch replaces their
            // items rather than appending a page.
            listListDataSources.get(i).fetch(new DataSourceCallback() {
                @Override
                public void fetchCompleted(boolean success, int errorCode, int responseSize) {
                    counter--;
                    if (!success) isError = true;
                    if (counter == 0) groupCallback.fetchGroupCompleted(!isError);
                }
            });
        }
    }

}
