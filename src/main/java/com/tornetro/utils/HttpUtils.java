package com.tornetro.utils;

import java.io.IOException;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

/**
 * HTTP 工具类
 */
public class HttpUtils {

	/**
	 * Method getResponse: 以 UTF-8 表单 POST 参数并返回响应
	 * 
	 * @param url
	 *            请求地址（http）
	 * @param params
	 *            表单参数
	 * @return HttpResponse 调用者读取其实体
	 */
	public static HttpResponse getResponse(String url, List<NameValuePair> params) throws IOException {
		// 只注册 http：HttpClients.createDefault() 会加载 SSLConnectionSocketFactory，
		// 而 android-all 自带的旧 org.apache.http.conn.ssl 类与 4.5 不兼容（NoSuchFieldError: INSTANCE）
		HttpClient client = HttpClients.custom()
				.setConnectionManager(new BasicHttpClientConnectionManager(
						RegistryBuilder.<ConnectionSocketFactory> create()
								.register("http", PlainConnectionSocketFactory.getSocketFactory())
								.build()))
				.build();
		// Each call builds a new client and connection manager. Only the http scheme is
		// registered, so an https url finds no socket factory and fails.
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(params, Consts.UTF_8));
		// The entity is not consumed here. The caller reads it, and the connection stays leased
		// until that happens.
		return client.execute(post);
	}

}
