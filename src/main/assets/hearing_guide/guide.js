function showGuide(text) {
  var translations = JSON.parse(text);
  document.querySelectorAll("[data-key]").forEach(function (element) {
    element.textContent = translations[element.getAttribute("data-key")];
  });
}
