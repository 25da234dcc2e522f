/*
 * Fetches the single referral record from account/referrals/ as an InviteFriendsEntity, holding
 * the code, the points and the invited users.
 */
package prod.lemondev.gralpy.model.datasource;

import prod.lemondev.gralpy.model.base.DataSource;
import prod.lemondev.gralpy.model.base.SessionManager;
import prod.lemondev.gralpy.model.entity.InviteFriendsEntity;

public class InviteFriendsDataSource extends DataSource {
    public InviteFriendsDataSource() {
        super("account/referrals/", SessionManager.instance.getRequestQueue(), InviteFriendsEntity.class);
    }
}
