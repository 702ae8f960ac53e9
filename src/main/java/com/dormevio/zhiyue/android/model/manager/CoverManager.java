package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.CoverBvo;
import com.dormevio.zhiyue.android.model.exception.GetCoverFailedException;
import com.dormevio.zhiyue.android.model.meta.cover.CoverMeta;
import com.dormevio.zhiyue.android.model.meta.cover.CoverMetaList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

/**
 * 封面缓存管理类
 *
 */
public class CoverManager {

	ZhiyueApi zhiyueApi;

	CoverMetaList coverMetaList;

	/**
	 * 构造函数
	 *
	 * @param zhiyueApi
	 *            zhiyueApi
	 */
	public CoverManager(ZhiyueApi zhiyueApi) {
		this.zhiyueApi = zhiyueApi;
	}

	/**
	 * 获得封面
	 *
	 * @return 封面元数据
	 * @throws GetCoverFailedException
	 *             获取封面异常
	 * @throws HttpException
	 *             http异常
	 * @throws ApiException
	 *             api异常
	 */
	public CoverMeta getCover() throws GetCoverFailedException, HttpException, ApiException, NetworkException, IOException {
		// The cover is fetched only once, and later calls return the first cached entry without a
		// network call. The list is created after a fetch that gave a cover, so a failed fetch or a
		// null result is asked again on the next call.
		if (coverMetaList == null) {
			CoverBvo coverBvo = zhiyueApi.getCover();
			if (coverBvo == null) {
				return null;
			}
			coverMetaList = new CoverMetaList(10);
			CoverMeta cover = build(coverBvo);
			coverMetaList.addNew(cover);
		}

		if (coverMetaList.size() > 0) {
			return coverMetaList.get(0);
		} else {
			return null;
		}
	}

	/**
	 * 获取封面历史
	 *
	 * @return 封面列表
	 * @throws GetCoverFailedException
	 *             获取封面异常
	 * @throws HttpException
	 *             http异常
	 * @throws ApiException
	 *             api异常
	 */
	public CoverMetaList getCoverHistory() throws GetCoverFailedException, HttpException, ApiException, NetworkException, IOException {
		// A null history is an error here, whereas getCover returns null. The covers go to putOld
		// on the existing list, or on a new list sized to them.
		List<CoverBvo> coverBvos = zhiyueApi.getCoverHistory();
		if (coverBvos == null) {
			throw new GetCoverFailedException("cover history");
		}
		ArrayList<CoverMeta> coverMetas = new ArrayList<CoverMeta>(coverBvos.size());
		for (CoverBvo coverBvo : coverBvos) {
			coverMetas.add(build(coverBvo));
		}
		if (coverMetaList == null) {
			coverMetaList = new CoverMetaList(coverMetas.size());
		}
		coverMetaList.putOld(coverMetas);
		return coverMetaList;
	}

	public CoverMetaList getCoverList() {
		return coverMetaList;
	}

	public static CoverMeta build(CoverBvo coverBvo) {
		// The numeric clip id becomes a string id, so 42 gives "42".
		return new CoverMeta(coverBvo.getClipId() + "", coverBvo.getTitle(), coverBvo.getPic());
	}

}
