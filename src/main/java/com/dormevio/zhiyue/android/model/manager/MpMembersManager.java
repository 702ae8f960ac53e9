package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;

import org.apache.http.HttpException;

/**
 * 公众号成员列表管理类
 * 
 */
public class MpMembersManager {
	final ZhiyueApi zhiyueApi;
	/**
	 * 构造函数
	 *
	 * @param zhiyueApi
	 *            zhiyueApi
	 */
	public MpMembersManager(ZhiyueApi zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
	}

	/**
	 * 加载公众号成员列表
	 * 
	 * @param mpId
	 *            公众号id
	 * @param clientType
	 *            clientType
	 * @return 公众号成员列表
	 * @throws HttpException
	 *             HttpException
	 * @throws ApiException
	 *             ApiException
	 */
	public DiscoverUsers load(String mpId, String clientType) throws HttpException, ApiException {
		return zhiyueApi.getMpMembers(mpId, null, clientType);
	}

	/**
	 * 加载公众号成员列表
	 * 
	 * @param mpId
	 *            公众号id
	 * @param old
	 *            旧数据
	 * @param clientType
	 *            clientType
	 * @return DiscoverUsers
	 * @throws HttpException
	 *             HttpException
	 * @throws ApiException
	 *             ApiException
	 */
	public DiscoverUsers load(String mpId, DiscoverUsers old, String clientType) throws HttpException, ApiException {
		// With no old data, this loads the first page. Otherwise it fetches the page after old's
		// cursor, appends its items to old in place (old with no list takes the page's list) and
		// advances the cursor. A null response returns old unchanged.
		if (old == null) {
			return load(mpId, clientType);
		} else {
			DiscoverUsers discoverUsers = zhiyueApi.getMpMembers(mpId, old.getNext(), clientType);
			if (discoverUsers != null) {
				if (discoverUsers.getItems() != null && discoverUsers.getItems().size() > 0) {
					if (old.getItems() == null) {
						old.setItems(discoverUsers.getItems());
					} else {
						old.getItems().addAll(discoverUsers.getItems());
					}
				}
				old.setNext(discoverUsers.getNext());
			}
			return old;
		}
	}

}
