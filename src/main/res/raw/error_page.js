(function () {
  // Replaces the failed page with the error text that errorPageController gives, and a reload
  // button when the error can be retried. {{name}} tokens are filled in by ErrorPageResource.
  var c = window.errorPageController;
  if (!c) return;
  var reload = c.shouldShowReloadButton()
      ? "<p><button onclick='if (window.errorPageController.refresh()) location.reload()'>{{btnReload}}</button></p>"
      : "";
  document.documentElement.innerHTML =
      "<head><meta name='viewport' content='width=device-width, initial-scale=1'>" +
      "<title>{{title}}</title>" +
      "<style>body{font-family:sans-serif;margin:24px;color:#424242}" +
      "button{font-size:16px;padding:8px 24px}</style></head>" +
      "<body><h2>{{title}}</h2><p>" + c.getErrorDescription() + "</p>" +
      c.getSuggestion() + reload + "</body>";
})();
