package com.dormevio.zhiyue.android.api;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.SecondaryApiClient;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.api.remote.exception.ApiException;
import com.dormevio.zhiyue.android.api.remote.exception.NetworkException;
import com.dormevio.zhiyue.android.api.remote.service.ApiService;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.model.meta.selectApp.MatchAppResult;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AccountMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanLikeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProviderCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ThemeApp;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

@NBSInstrumented
public class ZhiyueApi {
    /**
     * Every call except postSecondary, removeSecondary and loadUserFollowList is delegated to this
     * service.
     */
    ApiService apiClient;

    public ProviderMetas listProviders(String id, String locationId,
                           String keyword, int page, int size,
                           String sortDir, int mode, String category,
                           String latlng) throws HttpException, ApiException {
        return apiClient.listProviders(id, locationId, keyword, page, size, sortDir, mode,
                category, latlng);
    }

    public ProductRespMeta getProduct(String productId, String submitId)
            throws HttpException, ApiException {
        return apiClient.getProduct(productId, submitId);
    }

    public ProductMetas listProducts(String providerId, String categoryId, int page,
                          int size, String sortDir, int mode, String areaCode)
            throws HttpException, ApiException {
        return apiClient.listProducts(providerId, categoryId, page, size, sortDir, mode, areaCode);
    }

    public ReviewMetas listProductReviews(String productId, int page, int size, String sortDir,
                         int mode, String areaCode) throws HttpException,
            ApiException {
        return apiClient.listProductReviews(productId, page, size, sortDir, mode, areaCode);
    }

    public ReviewMetas listProviderReviews(String providerId, String user_id, int page, int size,
                         String sortDir, int mode, String areaCode)
            throws HttpException, ApiException {
        return apiClient.listProviderReviews(providerId, user_id, page, size, sortDir, mode, areaCode);
    }

    public TokenMeta getTokenInShop() throws HttpException, ApiException
    {
        return apiClient.getTokenInShop();
    }

    public AddressAreaMetas listAddressAreas(String parent) throws HttpException, ApiException
    {
        return apiClient.listAddressAreas(parent);
    }

    public CanFavorMeta productsCanFavor(String id) throws HttpException, ApiException {
        return apiClient.productsCanFavor(id);
    }

    public ActionMessage productsDoFavor(String id) throws HttpException, ApiException {
        return apiClient.productsDoFavor(id);
    }

    public ActionMessage productsUndoFavor(String id) throws HttpException, ApiException {
        return apiClient.productsUndoFavor(id);
    }

    public ActionMessage accountFavorsInvalid() throws HttpException, ApiException {
        return apiClient.accountFavorsInvalid();
    }


    public OrderDetailMeta getOrder(String id) throws HttpException, ApiException {
        return apiClient.getOrder(id);
    }

    public MatchAppResult getMatchApp(String userName, String phone, String shopID, String city) throws HttpException, ApiException
    {
        return apiClient.getMatchApp(userName,phone,shopID,city);
    }
    /**
     * Returns ActionMessage(-1, "") without sending any request when orderModify is null or
     * serializes to a blank string. Serialization exceptions are only printed, so callers must
     * check the result code to tell a local failure from a server reply.
     */
    public ActionMessage modifyOrder(String id, final OrderModifyMeta orderModify) throws HttpException, ApiException
    {
        if (orderModify == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        // If toJson throws, jsonString keeps its initial value and the blank check below turns
        // that into the -1 result.
        try {
            jsonString = JsonSerializer.toJson(orderModify);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        return apiClient.modifyOrderJson(id, jsonString);
    }

    public ProviderRespMeta getProvider(String id) throws HttpException, ApiException {
        return apiClient.getProvider(id);
    }

    /**
     * Accepts any object and sends whatever JsonSerializer produces for it. It follows the same
     * null and blank rule, returning -1 without sending anything.
     */
    public ActionMessage modifyProvider(Object o) throws HttpException, ApiException
    {
        if (o == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            jsonString = JsonSerializer.toJson(o);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        return apiClient.modifyProviderJson(jsonString);
    }

    /**
     * Typed counterpart of modifyProvider that goes to updateProviderJson. Null or blank JSON
     * returns -1 with no request sent.
     */
    public ActionMessage updateProvider(ProviderMeta providerMeta) throws HttpException, ApiException{
        if (providerMeta == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            jsonString = JsonSerializer.toJson(providerMeta);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        return apiClient.updateProviderJson(jsonString);

    }

    public AccountMeta getAccount() throws HttpException, ApiException{
        return apiClient.getAccount();
    }

    /**
     * Null category or blank JSON returns -1 and sends nothing.
     */
    public ActionMessage createProviderCategory(CreateProviderCategoryMeta category) throws HttpException, ApiException {
        if (category == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            jsonString = JsonSerializer.toJson(category);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        return apiClient.createProviderCategoryJson(jsonString);

    }

    public ActionMessage deleteProviderCategory(String id) throws HttpException, ApiException {
        return apiClient.deleteProviderCategory(id);

    }

    /**
     * On null or blank JSON the failure comes back as CreateProductRespMeta(-1, ""), not
     * ActionMessage, so callers read the code from this response type.
     */
    public CreateProductRespMeta createServiceProduct(ProductMeta product) throws HttpException, ApiException
    {
        if (product == null) {
            return new CreateProductRespMeta(-1, "");
        }

        String jsonString = "";

        try {
            jsonString = JsonSerializer.toJson(product);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(jsonString))
            return new CreateProductRespMeta(-1, "");

        return apiClient.createServiceProductJson(jsonString);

    }

    public ProductMetas listMyProducts(int page, int size) throws HttpException, ApiException
    {
        return apiClient.listMyProducts(page, size);
    }

    public ProductMetas listShopProducts(int page, int size) throws HttpException, ApiException
    {
        return apiClient.listShopProducts(page,size);
    }

    public OrderDetailMetas listOrders(String status, String shipStatus, int page, int size) throws HttpException, ApiException
    {
        return apiClient.listOrders(status,shipStatus,page,size);

    }

    public OrderDetailMeta getInOrder(String id) throws HttpException, ApiException
    {
        return apiClient.getInOrder(id);

    }

    /**
     * Same rules as modifyOrder, but the JSON goes through modifyInOrderJson for orders on the
     * receiving side.
     */
    public ActionMessage modifyInOrder(String id, final OrderModifyMeta orderModify) throws HttpException, ApiException
    {
        if (orderModify == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            jsonString = JsonSerializer.toJson(orderModify);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        return apiClient.modifyInOrderJson(id, jsonString);
    }

    /**
     * The argument order differs from listOrders: shipStatus comes first and status last. Both are
     * Strings, so a swapped call still compiles and quietly filters on the wrong field.
     */
    public OrderDetailMetas listOrdersByStatus(String shipStatus, int page, int size, String status) throws HttpException, ApiException
    {
        return apiClient.listOrdersByStatus(shipStatus,page,size,status);
    }

    /**
     * On null or blank JSON the failure comes back as CreateOrderRespMeta(-1, ""), and no order
     * request is sent.
     */
    public CreateOrderRespMeta createServiceOrder(CreateOrderMeta order) throws HttpException, ApiException
    {
        if (order == null) {
            return new CreateOrderRespMeta(-1, "");
        }

        String jsonString = "";

        try {
            jsonString = JsonSerializer.toJson(order);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(jsonString))
            return new CreateOrderRespMeta(-1, "");

        return apiClient.createServiceOrderJson(jsonString);
    }

    public ActionMessage cancelServiceOrder(String id) throws HttpException, ApiException
    {
        return apiClient.cancelServiceOrder(id);
    }

    /**
     * One-argument overload of getProduct(productId, submitId). The two reach different apiClient
     * methods, so dropping submitId changes the call made, not just its arguments.
     */
    public ProductRespMeta getProduct(String id) throws HttpException, ApiException
    {
        return apiClient.getProduct(id);
    }

    /**
     * Null product or blank JSON returns ActionMessage(-1, "") before any request. The id travels
     * separately from the body.
     */
    public ActionMessage modifyServiceProduct(String id, ProductModifyMeta product) throws HttpException, ApiException
    {
        if (product == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            jsonString = JsonSerializer.toJson(product);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        return apiClient.modifyServiceProductJson(id, jsonString);
    }

    public ActionMessage deleteServiceProduct(String id) throws HttpException, ApiException
    {
        return apiClient.deleteServiceProduct(id);
    }

    /**
     * Takes a full ProductMeta and posts through updateServiceProductJson. modifyServiceProduct
     * instead sends a ProductModifyMeta through modifyServiceProductJson. Both return -1 on null
     * or blank JSON.
     */
    public ActionMessage updataServiceProduct(String id, ProductMeta product) throws HttpException, ApiException
    {
        if (product == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            jsonString = JsonSerializer.toJson(product);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        return apiClient.updateServiceProductJson(id, jsonString);
    }

    public CanLikeMeta productsCanLike(String id) throws HttpException, ApiException
    {
        return  apiClient.productsCanLike(id);
    }

    public ActionMessage productsDoLike(String id) throws HttpException, ApiException
    {
        return apiClient.productsDoLike(id);
    }

    /**
     * Null review or blank JSON returns -1 without posting.
     */
    public ActionMessage postReview(PostReviewMeta postReview) throws HttpException, ApiException
    {
        if (postReview == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            jsonString = JsonSerializer.toJson(postReview);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        return apiClient.postReviewJson(jsonString);
    }

    public ReviewMetas listAllReviews(int page, int size) throws HttpException, ApiException
    {
        return apiClient.listAllReviews(page, size);
    }

    public ActionMessage deleteReview(String id) throws HttpException, ApiException
    {
        return apiClient.deleteReview(id);
    }

    public ActionMessage acceptInOrder(String id, String shipping) throws HttpException, ApiException
    {
        return apiClient.acceptInOrder(id,shipping);
    }

    public ActionMessage setDefaultAddress(String id) throws HttpException, ApiException
    {
        return apiClient.setDefaultAddress(id);
    }

    public AddressDetailMetas listAddress() throws HttpException, ApiException
    {
        return apiClient.listAddress();
    }

    /**
     * Null address or blank JSON returns -1 without creating anything.
     */
    public ActionMessage createAddress(AddressDetailMeta address) throws HttpException, ApiException
    {
        if (address == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            jsonString = JsonSerializer.toJson(address);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        return apiClient.createAddressJson(jsonString);
    }

    /**
     * The record id comes from address.getAddress_id(), not from a separate argument, so the
     * address must carry the id of the entry being changed.
     */
    public ActionMessage modifyAddress(AddressDetailMeta address) throws HttpException, ApiException
    {
        if (address == null) {
            return new ActionMessage(-1, "");
        }

        String jsonString = "";

        try {
            jsonString = JsonSerializer.toJson(address);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (StringUtils.isBlank(jsonString))
            return new ActionMessage(-1, "");

        return apiClient.modifyAddressJson(address.getAddress_id(), jsonString);
    }

    public ActionMessage deleteAddress(String id) throws HttpException, ApiException
    {
        return apiClient.deleteAddress(id);
    }

    public SecondHandPortalData getSecondHandPortal(String cityId)
            throws HttpException, ApiException {
        return apiClient.getSecondHandPortal(cityId);
    }

    public SecondHandsListItems getSecondHands(String opType, String cityId,
                                               String typeId, int secondType, String keyword, int page,
                                               int pageSize, int sortType, int townId, int communityId, int pageType)
            throws HttpException, ApiException {
        return apiClient.getSecondHands(opType, cityId, typeId, secondType,
                keyword, page, pageSize, sortType, townId, communityId, pageType);
    }

    public List<SecondHandTypeMeta> getAllSecondHandTypes(String cityId)
            throws HttpException, ApiException {
        return apiClient.getAllSecondHandTypes(cityId);
    }

    /**
     * Here keyword comes before typeId, the reverse of getSecondHands. Both are Strings, so a
     * swapped call compiles without warning.
     */
    public SecondHandsListItems searchSecondHands(String opType,
                                                  String cityId, String keyword, String typeId, int secondType,
                                                  String latlng, int page, int pageSize, int maxLow, int maxHigh,
                                                  int townId, int communityId) throws HttpException, ApiException {
        return apiClient.searchSecondHands(opType, cityId, keyword, typeId,
                secondType, latlng, page, pageSize, maxLow, maxHigh, townId, communityId);
    }

    public ThemeApp getTheme(String pageCode) throws HttpException,
            ApiException {
        return apiClient.getTheme(pageCode);
    }

    /**
     * Returns the response body as an unparsed string. urlAdd and param are forwarded exactly as
     * given.
     */
    public String requestRaw(String urlAdd, String param) throws HttpException,
            ApiException {
        return apiClient.requestRaw(urlAdd, param);
    }

    public SpCallHomeHeader getCallHomeHeader(String cityId) throws HttpException,
            ApiException {
        return apiClient.getCallHomeHeader(cityId);
    }

    public SpCallHomeSpecial getCallHomeSpecial(String sub_tab)
            throws HttpException, ApiException {
        return apiClient.getCallHomeSpecial(sub_tab);
    }

    public SpCallHomeTopic getCallHomeTopic(String cityId, int firstTab, int secondTab)
            throws HttpException, ApiException {
        return apiClient.getCallHomeTopic(cityId, firstTab, secondTab);
    }

    public ProductMetas listRecommendedProducts(
            String first_tab_id,
            String second_tab_id,
            String last_position) throws HttpException, ApiException {
        return apiClient.listRecommendedProducts(first_tab_id, second_tab_id, last_position);
    }

    public WalletMeta myWallet() throws HttpException, ApiException {
        return apiClient.myWallet();
    }

    public TalkPostData getTalkPost(String p, String pageSize) throws HttpException, ApiException
    {
        return apiClient.getTalkPost(p,pageSize);
    }


    /**
     * The service result is discarded, so only a thrown exception tells the caller that the post
     * failed.
     */
    public void addTalkPost(final String tagId, String name, String thumb, String content) throws HttpException, ApiException
    {
         apiClient.addTalkPost(tagId,name,thumb,content);
    }

    public ArticleMetas listArticles(String locationId, String needTops, String pager, final int count) throws HttpException, ApiException {
        return apiClient.listArticles(locationId, needTops, pager, count);
    }

    /**
     * The follow and secondary operations below go through this client rather than apiClient.
     */
    final SecondaryApiClient secondaryApiClient;
    public ActionMessage postSecondary(String feedId, String userId) throws ApiException, HttpException {
        return secondaryApiClient.postSecondary(feedId, userId);
    }

    public ActionMessage removeSecondary(String feedId, String userId) throws ApiException, HttpException {
        return secondaryApiClient.removeSecondary(feedId, userId);
    }


    /**
     * apiUrl is forwarded as given, and offset is the paging position in the list of users.
     */
    public UserFollowMetaList userAgreeusers(final String apiUrl, String topID, String topicId, int offset) throws HttpException, ApiException
    {
        return apiClient.listAgreeUsers(apiUrl,topID,topicId,offset);
    }


    /**
     * Unlike the apiClient calls, this one also declares NetworkException and IOException. The
     * caller chooses the cache strategy.
     */
    public UserFollowMetaList loadUserFollowList(String groupID, String topicId,
            String lastTopicId, int topicLastPosition,
            ApiClient.CacheStrategy cacheStrategy)
            throws HttpException, ApiException, NetworkException, IOException
            {
        return secondaryApiClient.loadUserFollowList(groupID, topicId,lastTopicId,topicLastPosition,cacheStrategy);
    }

    /**
     * 获取发现数据
     */
    public DiscoverDiscover getDiscoverDiscover(String path) throws HttpException, ApiException {
        return apiClient.getDiscoverDiscover(path);
    }

    /**
     * 获取发现对话数据
     */
    public DiscoverMyGroups getDiscoverMyGroups() throws HttpException, ApiException {
        return apiClient.getDiscoverMyGroups();
    }

    public ActionMessage mpChatAdmin(String channelId) throws HttpException, ApiException {
        return apiClient.mpChatAdmin(channelId);
    }

    public ArticleBvo recommendArticle() throws HttpException, ApiException {
        return this.apiClient.recommendArticle();

    }

    public TopicTopBean subjectHome(String s) throws HttpException, ApiException {
        return this.apiClient.subjectHome(s);
    }

}
