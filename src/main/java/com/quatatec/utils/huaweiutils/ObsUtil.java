/*
 * Uploads files, streams or remote URLs to a configured Huawei Cloud OBS bucket, and issues signed
 * form fields for direct uploads from the browser. Each upload method opens a new ObsClient
 * through getObsClient, puts the object, marks it public-read and closes the client in finally.
 * The "Relative" variants return the object name, the others return domain + "/" + objectName, and
 * all return null when an ObsException is caught. The URL variants read their content through
 * openRemoteStream, which checks the protocol and host before each request and follows redirects
 * itself.
 */
package com.quatatec.utils.huaweiutils;

import com.alibaba.fastjson.JSON;
import com.obs.services.ObsClient;
import com.obs.services.ObsConfiguration;
import com.obs.services.exception.ObsException;
import com.obs.services.model.AccessControlList;
import com.obs.services.model.AuthTypeEnum;
import com.obs.services.model.PostSignatureRequest;
import com.obs.services.model.PostSignatureResponse;
import com.obs.services.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Data
@Component
@ConditionalOnProperty(name="huaweicloud.obs.domain")
public class ObsUtil {

    private static final Logger log = LoggerFactory.getLogger(ObsUtil.class);

    /**
     * Base prepended by the absolute-path methods: with domain "host" and objectName "img/a.png"
     * the result is "host/img/a.png". A trailing slash on domain would give a double slash.
     */
    @Value("${huaweicloud.obs.domain}")
    private String domain;
    @Value("${huaweicloud.obs.bucketName}")
    private String bucketName;
    @Value("${huaweicloud.obs.accessKey}")
    private String accessKey;
    @Value("${huaweicloud.obs.secretKey}")
    private String secretKey;
    /**
     * Falls back to the built-in default endpoint when the property is absent.
     */
    @Value("${huaweicloud.obs.endPoint:obs.cn-south-1.myhuaweicloud.com}")
    private String endPoint;

    /**
     * 获取OBSClient
     * @return OBSClient
     */
    public ObsClient getObsClient(){
        // Returns a new client on each call, and the caller must close it; every method here does
        // so in finally.
        return new ObsClient(accessKey, secretKey, endPoint);
    }

    /**
     * 功能描述 图片上传 获取相对路径
     * @param objectName 桶下对象名称
     * @param file 文件
     * @return String 图片相对链接
     */
    public String uploadRelativeFile(String objectName, File file){
        ObsClient obsClient = null;
        try {
            obsClient = getObsClient();
            // Put and ACL are separate requests. If setObjectAcl throws, the object stays uploaded
            // but the method still returns null.
            PutObjectResult putObjectResult = obsClient.putObject(bucketName, objectName, file);
            log.info("ObsUtil#upload putObjectResult:{}", JSON.toJSONString(putObjectResult));
            obsClient.setObjectAcl(bucketName,objectName, AccessControlList.REST_CANNED_PUBLIC_READ);
            // Returns only the key, e.g. "img/a.png", for callers that build the full link
            // themselves.
            return objectName;
        } catch (ObsException e) {
            log.error("ObsUtil#upload ObsException error:{}", e.getMessage());
        } finally {
            // Null if getObsClient itself threw, so there is nothing to close.
            if (obsClient != null) {
                try {
                    obsClient.close();
                } catch (IOException e) {
                    log.error("ObsUtil#upload IOException error:{}", e.getMessage());
                }
            }
        }
        return null;
    }


    /**
     * 功能描述 图片上传
     * @param objectName 桶下对象名称
     * @param file 文件
     * @return String 图片绝对路径
     */
    public String upload(String objectName, File file){
        ObsClient obsClient = null;
        try {
            obsClient = getObsClient();
            PutObjectResult putObjectResult = obsClient.putObject(bucketName, objectName, file);
            log.info("ObsUtil#upload putObjectResult:{}", JSON.toJSONString(putObjectResult));
            obsClient.setObjectAcl(bucketName,objectName, AccessControlList.REST_CANNED_PUBLIC_READ);
            // Absolute link built from the domain, a slash and objectName.
            return domain + "/" + objectName;
        } catch (ObsException e) {
            log.error("ObsUtil#upload ObsException error:{}", e.getMessage());
        } finally {
            if (obsClient != null) {
                try {
                    obsClient.close();
                } catch (IOException e) {
                    log.error("ObsUtil#upload IOException error:{}", e.getMessage());
                }
            }
        }
        return null;
    }


    /**
     * 功能描述 文件流上传 获取相对路径
     * @param inputStream 文件流
     * @param objectName 桶下对象名称
     * @return String 图片相对链接
     */
    public String uploadRelativeInputStream(InputStream inputStream, String objectName){
        ObsClient obsClient = null;
        try {
            obsClient = getObsClient();
            // This method does not close inputStream.
            PutObjectResult putObjectResult = obsClient.putObject(bucketName, objectName, inputStream);
            log.info("ObsUtil#upload putObjectResult:{}", JSON.toJSONString(putObjectResult));
            obsClient.setObjectAcl(bucketName,objectName, AccessControlList.REST_CANNED_PUBLIC_READ);
            return objectName;
        } catch (ObsException e) {
            log.error("ObsUtil#upload ObsException error:{}", e.getMessage());
        } finally {
            if (obsClient != null) {
                try {
                    obsClient.close();
                } catch (IOException e) {
                    log.error("ObsUtil#upload IOException error:{}", e.getMessage());
                }
            }
        }
        return null;
    }


    /**
     * 功能描述 文件流上传
     * @param inputStream 文件流
     * @param objectName 桶下对象名称
     * @return String 图片路径
     */
    public String upload(InputStream inputStream, String objectName){
        ObsClient obsClient = null;
        try {
            obsClient = getObsClient();
            PutObjectResult putObjectResult = obsClient.putObject(bucketName, objectName, inputStream);
            log.info("ObsUtil#upload putObjectResult:{}", JSON.toJSONString(putObjectResult));
            obsClient.setObjectAcl(bucketName,objectName, AccessControlList.REST_CANNED_PUBLIC_READ);
            // Same flow as uploadRelativeInputStream, but returns the domain-prefixed link.
            return domain + "/" + objectName;
        } catch (ObsException e) {
            log.error("ObsUtil#upload ObsException error:{}", e.getMessage());
        } finally {
            if (obsClient != null) {
                try {
                    obsClient.close();
                } catch (IOException e) {
                    log.error("ObsUtil#upload IOException error:{}", e.getMessage());
                }
            }
        }
        return null;
    }


    /**
     * 功能描述 URL上传
     * @param url 文件url路径
     * @param objectName 桶下对象名称
     * @return String 图片路径
     */
    public String uploadUrl(String url, String objectName){
        ObsClient obsClient = null;
        try {
            obsClient = getObsClient();
            // openRemoteStream throws MalformedURLException or IOException for a rejected or
            // failing source. Both are logged below and the method returns null.
            PutObjectResult putObjectResult = obsClient.putObject(bucketName, objectName, openRemoteStream(url));
            log.info("ObsUtil#upload putObjectResult:{}", JSON.toJSONString(putObjectResult));
            obsClient.setObjectAcl(bucketName,objectName,AccessControlList.REST_CANNED_PUBLIC_READ);
            return domain + "/" + objectName;
        } catch (ObsException e) {
            log.error("ObsUtil#upload ObsException error:{}", e.getMessage());
        } catch (MalformedURLException e) {
            log.error("ObsUtil#upload MalformedURLException error:{}", e.getMessage());
        } catch (IOException e) {
            log.error("ObsUtil#upload IOException error:{}", e.getMessage());
        } finally {
            if (obsClient != null) {
                try {
                    obsClient.close();
                } catch (IOException e) {
                    log.error("ObsUtil#upload IOException error:{}", e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * 功能描述 URL上传 获取相对路径
     * @param url 文件url路径
     * @param objectName 桶下对象名称
     * @return String 图片路径
     */
    public String uploadRelativeUrl(String url, String objectName){
        ObsClient obsClient = null;
        try {
            obsClient = getObsClient();
            PutObjectResult putObjectResult = obsClient.putObject(bucketName, objectName, openRemoteStream(url));
            log.info("ObsUtil#upload putObjectResult:{}", JSON.toJSONString(putObjectResult));
            obsClient.setObjectAcl(bucketName,objectName,AccessControlList.REST_CANNED_PUBLIC_READ);
            // Same as uploadUrl except that only objectName is returned.
            return objectName;
        } catch (ObsException e) {
            log.error("ObsUtil#upload ObsException error:{}", e.getMessage());
        } catch (MalformedURLException e) {
            log.error("ObsUtil#upload MalformedURLException error:{}", e.getMessage());
        } catch (IOException e) {
            log.error("ObsUtil#upload IOException error:{}", e.getMessage());
        } finally {
            if (obsClient != null) {
                try {
                    obsClient.close();
                } catch (IOException e) {
                    log.error("ObsUtil#upload IOException error:{}", e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * Opens an HTTP(S) stream to url and follows redirects by hand, so that every hop is checked.
     * The protocol must be http or https, and no resolved address of the host may be wildcard,
     * loopback, link-local, site-local, multicast or IPv6 unique-local.
     */
    private static InputStream openRemoteStream(String url) throws IOException {
        URL target = new URL(url);
        // The limit comes from the http.maxRedirects system property, default 20. The loop runs
        // maxRedirects + 1 times, so with 20 it follows up to 20 redirects, and the 21st response
        // must not be a redirect.
        int maxRedirects = Integer.getInteger("http.maxRedirects", 20);
        for (int i = 0; i <= maxRedirects; i++) {
            String protocol = target.getProtocol();
            if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
                throw new MalformedURLException("unsupported protocol: " + protocol);
            }
            // Every address returned by DNS is checked, not only the first, so a host that
            // resolves to both a public and a private address is rejected.
            for (InetAddress address : InetAddress.getAllByName(target.getHost())) {
                // The last test matches fc00::/7: masking the first byte with 0xfe turns both 0xfc
                // and 0xfd into 0xfc.
                if (address.isAnyLocalAddress() || address.isLoopbackAddress() || address.isLinkLocalAddress()
                        || address.isSiteLocalAddress() || address.isMulticastAddress()
                        || (address instanceof Inet6Address && (address.getAddress()[0] & 0xfe) == 0xfc)) {
                    throw new IOException("host not allowed: " + target.getHost());
                }
            }
            HttpURLConnection connection = (HttpURLConnection) target.openConnection();
            // Automatic redirects are off, so each Location target goes back through the checks at
            // the top of the loop.
            connection.setInstanceFollowRedirects(false);
            int status = connection.getResponseCode();
            if (status >= 300 && status < 400) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (location == null) {
                    throw new IOException("redirect without location: " + target);
                }
                target = new URL(target, location);
                continue;
            }
            // Only non-3xx statuses reach this line. HttpURLConnection.getInputStream throws
            // IOException for 4xx and 5xx statuses, and the open stream is handed to the caller.
            return connection.getInputStream();
        }
        // Reached only when every allowed attempt returned a redirect.
        throw new IOException("too many redirects: " + url);
    }

    /**
     * obs 前端直传安全操作祖流程
     * @return formParams
     */
    public Map<String, Object> getCommonFormSignature(){
        // Builds a POST policy and signature so a browser can upload straight to the bucket. The
        // request carries an expiry of 3600 and the x-obs-acl public-read field, so objects posted
        // with it become publicly readable.
        ObsConfiguration config = new ObsConfiguration();
        config.setEndPoint(endPoint);
        config.setAuthType(AuthTypeEnum.OBS);
        ObsClient obsClient = new ObsClient(accessKey, secretKey, config);
        PostSignatureRequest request = new PostSignatureRequest();
        Map<String, Object> formParams = new HashMap<>();
        formParams.put("x-obs-acl", "public-read");
        request.setBucketName(bucketName);
        request.setFormParams(formParams);
        request.setExpires(3600);
        PostSignatureResponse response = obsClient.createPostSignature(request);
        try {
            // A failure to close is only logged, and the signature is still returned.
            obsClient.close();
        } catch (IOException e) {
            log.error("ObsUtil#getCommonFormSignature IOException error:{}", e.getMessage());
        }
        // Policy and signature go into the same map after signing. The returned map therefore
        // holds every field the browser must post: x-obs-acl, policy and signature.
        formParams.put("policy", response.getPolicy());
        formParams.put("signature", response.getSignature());
        return formParams;
    }

}
